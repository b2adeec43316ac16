package com.mg.xyvideo.utils.umeng

import android.content.Context
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.umeng.analytics.MobclickAgent

/** Umeng click and stay-time events of the task and home screens, and push clicks. */
object UmengPointClick {
    private fun event(id: String, vararg attributes: Pair<String, String>) =
        MobclickAgent.onEvent(MyApplication.getInstance(), id, mapOf(*attributes))

    /** A tap on a task-centre control (its number). */
    fun clickPoint(type: String) = event("task_click", "type" to type)

    /** A tap on a withdrawal control (its number). */
    fun clickEvent(type: String) = event("withdraw_click", "type" to type)

    /** A tap on the home task entrance (its number). */
    fun reportTaskClick(type: String) = event("task_entrance_click", "type" to type)

    /** Time on a page between resume and pause, in seconds, for the page's number. */
    fun stayPoint(resumeTime: Long, pauseTime: Long, page: String) =
        event("page_stay", "page" to page, "seconds" to ((pauseTime - resumeTime) / 1000).toString())

    /**
     * A push clicked: its task id, channel, route ([type]) and texts; [fetched] once its video has
     * been fetched, with the video's id and title.
     */
    fun pushClick(
        context: Context, taskId: String, channel: String, type: String, title: String?, text: String?,
        fetched: Boolean, videoId: String, videoTitle: String?
    ) = MobclickAgent.onEvent(
        context, "push_click", mapOf(
            "taskId" to taskId, "channel" to channel, "type" to type, "title" to title.orEmpty(), "text" to text.orEmpty(),
            "fetched" to fetched.toString(), "videoId" to videoId, "videoTitle" to videoTitle.orEmpty()
        )
    )
    /** A tap on a bottom tab: 10 home, 20 small video, 30 mine, 40 game, 50 album. */
    fun reportTabClick(context: Context, tab: String) = event("tab_click", "tab" to tab)

    /** The app came to the front: from a cold start, from a push or back from the background. */
    fun reportAppResume(context: Context, coldStart: Boolean, fromPush: Boolean, fromBackground: Boolean) =
        event("app_resume", "cold_start" to coldStart.toString(), "from_push" to fromPush.toString(),
            "from_background" to fromBackground.toString())
    /** A tap on an album episode: the album, where it was tapped (its number) and the album's name. */
    fun albumClick(context: Context, albumId: String?, source: String, albumName: String?) =
        MobclickAgent.onEvent(context, BuryingPoint.albumClick,
            mapOf("album_id" to albumId.orEmpty(), "source" to source, "album_name" to albumName.orEmpty()))

    /** A home channel was opened. */
    fun clickCategory(context: Context, catId: String, catName: String) =
        event("category_click", "catId" to catId, "catName" to catName)

    /** An answer to the overlay-permission tip, and whether the permission is granted now. */
    fun clickPermissionTip(context: Context, action: String, granted: Boolean) =
        event("permission_tip_click", "action" to action, "granted" to granted.toString())

    /** An own ad was shown. */
    fun adExposure(context: Context, adId: String) = event("ad_exposure", "adId" to adId)

    /** A feed row opened its video's detail. */
    fun onVideoDetailClick(context: Context, videoId: String, from: String, catName: String, catId: String) =
        event("video_detail_click", "videoId" to videoId, "from" to from, "catName" to catName, "catId" to catId)

    /** A feed row's share or more button. */
    fun onVideoShareClick(context: Context, source: String, videoId: String, way: String, type: String) =
        event("video_share_click", "source" to source, "videoId" to videoId, "way" to way, "type" to type)

    fun onVideoPraise(context: Context, videoId: String, catName: String, gatherId: String, gatherTitle: String?, isGather: Boolean) =
        videoEvent("video_praise", videoId, catName, gatherId, gatherTitle, isGather)

    fun onVideoCollect(context: Context, videoId: String, catName: String, gatherId: String, gatherTitle: String?, isGather: Boolean) =
        videoEvent("video_collect", videoId, catName, gatherId, gatherTitle, isGather)

    fun onVideoUnlike(context: Context, videoId: String, catName: String, gatherId: String, gatherTitle: String?, isGather: Boolean) =
        videoEvent("video_unlike", videoId, catName, gatherId, gatherTitle, isGather)

    private fun videoEvent(id: String, videoId: String, catName: String, gatherId: String, gatherTitle: String?, isGather: Boolean) =
        event(id, "videoId" to videoId, "catName" to catName, "gatherId" to gatherId, "gatherTitle" to (gatherTitle ?: ""), "isGather" to isGather.toString())
}
