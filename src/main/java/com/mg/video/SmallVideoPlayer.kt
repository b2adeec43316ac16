/*
 * Adapts the JzvdStd player for a small-video feed. It keeps the top and bottom control bars and
 * the bottom progress bar hidden, sets the start button image only to the pause icon, and sends
 * play-start and play-over analytics for videoBean, tagged with source and mPos. g() records the
 * start position and clears the reported latch. h(), k(), z() and reportPlayStop() send play-over
 * events with different stop types, and each is skipped once reported is set. z() also sends a
 * fresh start, so a replay is measured from zero.
 */
package com.mg.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.point.VideoPlayBuilder
import com.mg.xyvideo.point.VideoPlayOverBuilder

class SmallVideoPlayer : JzvdStd {

    /**
     * Created lazily by getCachedView; maps view ids to the views findViewById returned.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Latch that stops duplicate play-over reports. h() and reportPlayStop() set it, g() clears
     * it, and z() and k() only read it.
     */
    private var reported: Boolean = false
    /**
     * Position where the current play started. Watched time is the stop position minus this value;
     * for example, start 5000 and stop 20000 give 15000.
     */
    private var playedPosition: Long = 0L
    var videoBean: VideoBean? = null
    /**
     * Page name that getSourceCode maps to the reported source number.
     */
    var source: String = ""
    /**
     * Item position, reported as the sequence id; it stays -1 until a caller sets it.
     */
    var mPos: Int = -1

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * After the base setup, hides both control bars and the bottom progress bar, and scales the
     * thumbnail to fit inside the view while keeping its aspect ratio.
     */
    override fun a(context: Context?) {
        super.a(context)
        bottomContainer.visibility = View.GONE
        topContainer.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Jzvd.y = true
    }

    /**
     * Runs the base method, then hides both control bars again, whatever the base method set.
     */
    override fun M() {
        super.M()
        bottomContainer.visibility = View.GONE
        topContainer.visibility = View.GONE
    }


    /**
     * Applies the base visibility pattern, except that the bottom container and bottom progress
     * bar arguments are ignored and both always stay GONE.
     */
    override fun a(
        topContainerVisibility: Int,
        bottomContainerVisibility: Int,
        startBtnVisibility: Int,
        loadingVisibility: Int,
        thumbVisibility: Int,
        bottomProVisibility: Int,
        retryLayoutVisibility: Int
    ) {
        topContainer.visibility = topContainerVisibility
        bottomContainer.visibility = View.GONE
        startButton.visibility = startBtnVisibility
        loadingProgressBar.visibility = loadingVisibility
        thumbImageView.visibility = thumbVisibility
        bottomProgressBar.visibility = View.GONE
        mRetryLayout.visibility = retryLayoutVisibility
    }

    /**
     * Does nothing while D is STATE_NORMAL, STATE_AUTO_COMPLETE or STATE_ERROR. The rest is
     * posted to the view's queue, so it runs after the current work.
     */
    override fun X() {
        if (D == Jzvd.STATE_NORMAL || D == Jzvd.STATE_ERROR
            || D == Jzvd.STATE_AUTO_COMPLETE
        ) {
            return
        }
        post {
            topContainer.visibility = View.INVISIBLE
            startButton.visibility = View.INVISIBLE
            aN?.dismiss()
            // In tiny-screen mode the bottom progress bar keeps its current visibility.
            if (E != Jzvd.SCREEN_TINY) {
                bottomProgressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Passes a tap on blank space to the start button as a click, then hides both control bars.
     */
    override fun I() {
        super.I()
        Log.i("JZVD", "click blank")
        startButton.performClick()
        bottomContainer.visibility = View.GONE
        topContainer.visibility = View.GONE

    }

    /**
     * The start button always shows the pause icon; replay text is visible only when D is
     * STATE_AUTO_COMPLETE.
     */
    override fun U() {
        if (D == Jzvd.STATE_PLAYING) {
            startButton.visibility = View.VISIBLE
            startButton.setImageResource(R.mipmap.video_pause)
            replayTextView.visibility = View.GONE
        } else if (D == Jzvd.STATE_ERROR) {
            startButton.visibility = View.INVISIBLE
            replayTextView.visibility = View.GONE
        } else if (D == Jzvd.STATE_AUTO_COMPLETE) {
            startButton.visibility = View.VISIBLE
            startButton.setImageResource(R.mipmap.video_pause)
            replayTextView.visibility = View.VISIBLE
        } else {
            // Other states change only the icon and leave the start button's visibility as it was.
            startButton.setImageResource(R.mipmap.video_pause)
            replayTextView.visibility = View.GONE
        }
    }

    // 根据来源页面得到上报用的来源编号
    private fun getSourceCode(): String {
        // Example: source "观看历史" gives "9", and any unlisted name gives "5".
        return when (source) {
            "小视频列表" -> "4"
            "观看历史" -> "9"
            "我的收藏" -> "10"
            else -> "5"
        }
    }


    /**
     * Each play start opens a new report cycle. Clearing reported lets the next stop report, and
     * the current position becomes the baseline for watched time.
     */
    override fun g() {
        super.g()
        reported = false

        // Without videoBean no event is sent, and playedPosition keeps its previous value.
        if (videoBean != null) {
            this.playedPosition = currentPositionWhenPlaying
            VideoPlayBuilder()
                .fillFromVideo(videoBean!!)
                .setType(2)
                .setCatId("")
                .setPlayStart(this.currentPositionWhenPlaying)
                .setMenuName("")
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setSource(getSourceCode())
                .setSeqId(mPos)
                .report()
        }
    }


    /**
     * Reports completion with the full duration as play time and duration minus playedPosition as
     * watched time. Example: duration 30000 with playedPosition 5000 gives 25000, and if
     * formatVideoDuration() returns 50000 the rate is 0.5. It does not set reported, so a later
     * stop event can still report.
     */
    override fun z() {
        super.z()
        if (reported) return

        if (videoBean != null) {
            VideoPlayOverBuilder()
                .setVideoSource(videoBean!!.getId().toString(), videoBean!!.getVideosSource())
                .setType(2)
                .setSeqId(mPos)
                .setStopType(VideoPlayOverBuilder.TYPE_PLAY_COMPLETE)
                .setMenuName("")
                .setSource(getSourceCode())
                .setCatId("")
                .setFullscreen(true)
                .setCollection(videoBean!!.checkIsGatherId())
                .setCollectionId(videoBean!!.gatherId)
                .setCollectionName(videoBean!!.gatherTitle)
                .setAlbum(videoBean!!.album_id != null)
                .setAlbumId(videoBean!!.album_id ?: "")
                .setAlbumName(videoBean!!.album_name ?: "")
                .setPlayTime(duration)
                .setPlayTimeRecord(duration - playedPosition)
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setVideoRate(
                    (duration - playedPosition) * 1F / videoBean!!.formatVideoDuration().toFloat()
                )
                .setResult(SharedBaseInfo.getInstance().isOpenDark)
                .report()

            // Zeroing the baseline and sending a new start event makes the next play-over after a
            // replay count from the beginning.
            playedPosition = 0L
            VideoPlayBuilder()
                .fillFromVideo(videoBean!!)
                .setType(2)
                .setCatId("")
                .setPlayStart(currentPositionWhenPlaying)
                .setMenuName("")
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setSource(getSourceCode())
                .setSeqId(mPos)
                .report()
        }
    }


    /**
     * Reports stop type 2 once per cycle. Setting reported blocks k(), z() and reportPlayStop()
     * until g() clears it.
     */
    override fun h() {
        super.h()
        if (reported) return
        if (videoBean != null) {
            reported = true

            VideoPlayOverBuilder()
                .setVideoSource(videoBean!!.getId().toString(), videoBean!!.getVideosSource())
                .setType(2)
                .setSeqId(mPos)
                .setStopType(2)
                .setMenuName("")
                .setSource(getSourceCode())
                .setCatId("")
                .setFullscreen(true)
                .setCollection(videoBean!!.checkIsGatherId())
                .setCollectionId(videoBean!!.gatherId)
                .setCollectionName(videoBean!!.gatherTitle)
                .setAlbum(videoBean!!.album_id != null)
                .setAlbumId(videoBean!!.album_id ?: "")
                .setAlbumName(videoBean!!.album_name ?: "")
                .setPlayTime(currentPositionWhenPlaying)
                .setPlayTimeRecord(currentPositionWhenPlaying - playedPosition)
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setVideoRate(
                    (currentPositionWhenPlaying - playedPosition) * 1F / videoBean!!.formatVideoDuration()
                )
                .setResult(SharedBaseInfo.getInstance().isOpenDark)
                .report()
        }
    }


    /**
     * Stop type 3 (exit); leaves reported unset, so it can report on every call.
     */
    override fun k() {
        super.k()
        // k() sends nothing once h() or reportPlayStop() has set reported in this cycle.
        if (reported) return
        if (videoBean != null) {
            VideoPlayOverBuilder()
                .setVideoSource(videoBean!!.getId().toString(), videoBean!!.getVideosSource())
                .setType(2)
                .setSeqId(mPos)
                .setStopType(3)
                .setMenuName("")
                .setSource(getSourceCode())
                .setCatId("")
                .setFullscreen(true)
                .setCollection(videoBean!!.checkIsGatherId())
                .setCollectionId(videoBean!!.gatherId)
                .setCollectionName(videoBean!!.gatherTitle)
                .setAlbum(videoBean!!.album_id != null)
                .setAlbumId(videoBean!!.album_id ?: "")
                .setAlbumName(videoBean!!.album_name ?: "")
                .setPlayTime(currentPositionWhenPlaying)
                .setPlayTimeRecord(currentPositionWhenPlaying - playedPosition)
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setVideoRate(
                    (currentPositionWhenPlaying - playedPosition) * 1F / videoBean!!.formatVideoDuration()
                )
                .setResult(SharedBaseInfo.getInstance().isOpenDark)
                .report()
        }
    }


    // 上报停止播放
    fun reportPlayStop() {
        // Public stop report with type 4 for callers outside the player. It shares the reported
        // latch with h(), so only one of the two reports in each cycle.
        if (reported) return
        if (videoBean != null) {
            reported = true

            VideoPlayOverBuilder()
                .setVideoSource(videoBean!!.getId().toString(), videoBean!!.getVideosSource())
                .setType(2)
                .setSeqId(mPos)
                .setStopType(4)
                .setMenuName("")
                .setSource(getSourceCode())
                .setCatId("")
                .setFullscreen(true)
                .setCollection(videoBean!!.checkIsGatherId())
                .setCollectionId(videoBean!!.gatherId)
                .setCollectionName(videoBean!!.gatherTitle)
                .setAlbum(videoBean!!.album_id != null)
                .setAlbumId(videoBean!!.album_id ?: "")
                .setAlbumName(videoBean!!.album_name ?: "")
                .setPlayTime(currentPositionWhenPlaying)
                .setPlayTimeRecord(currentPositionWhenPlaying - playedPosition)
                .setVideoTime(videoBean!!.formatVideoDuration())
                .setVideoRate(
                    (currentPositionWhenPlaying - playedPosition) * 1F / videoBean!!.formatVideoDuration()
                )
                .setResult(SharedBaseInfo.getInstance().isOpenDark)
                .report()
        }
    }


    /**
     * Empties the cache so later lookups call findViewById again; does nothing before the first
     * lookup.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view for viewId, or looks it up with findViewById and stores it for later
     * calls.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }

        return view
    }
}
