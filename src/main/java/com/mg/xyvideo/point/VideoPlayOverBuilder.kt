/*
 * Builds the parameters for the "video_playover" point event, written as strings into the
 * inherited params map by chaining setters that each return the builder. The constructor presets
 * menu_name to empty, and fillFromVideo copies identity, category, collection and album fields
 * from a VideoBean. Some setters depend on earlier state: setUnlockType reads the type already
 * stored, so setType must run first. setVideoRate also writes is_playover, which a later
 * setPlayOver call would replace.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoPlayOverBuilder : PointInfoBuilder("video_playover") {

    /**
     * Named Int codes kept alongside the builder; the setters take plain Ints and do not check
     * them against these.
     */
    companion object {
        const val TYPE_PLAY_COMPLETE = 1
        const val TYPE_PLAY_SKIP = 2
        const val TYPE_PLAY_EXIT = 3
        const val TYPE_PLAY_LOCKED = 4

        const val UNLOCK_TYPE_AD = 2
        const val UNLOCK_TYPE_VIP = 3
    }

    init {
        setMenuName("")
    }

    /**
     * A null videosSource reaches setVideoSource, which interpolates it as the text "null"; catId
     * 0 and a null album_id become empty text.
     */
    fun fillFromVideo(videoBean: VideoBean) = setVideoSource(videoBean.id.toString(),videoBean.videosSource)
        .setCatId(if (videoBean.catId==0) "" else "${videoBean.catId}")
        .setCollection(videoBean.checkIsGatherId())
        .setCollectionId(videoBean.gatherId)
        .setCollectionName(videoBean.gatherTitle)
        .setAlbum(videoBean.album_id!=null)
        .setAlbumId(videoBean.album_id?:"")
        .setAlbumName(videoBean.album_name?:"")

    /**
     * @ param: [value,sourceType]
     * @ return: com.mg.xyvideo.point.VideoPlayOverBuilder
     */
    fun setVideoSource(value: String,sourceType: String?): VideoPlayOverBuilder {
        params["video_id"] = value
        params["source_type"] = "$sourceType"
        return this
    }

    fun setType(type: Int): VideoPlayOverBuilder {
        params["type"] = "$type"
        return this
    }

    fun setSeqId(seqId:Int): VideoPlayOverBuilder {
        // -1 writes empty; other values become one-based, so 2 becomes "3".
        if (seqId == -1){
            params["seq__id"] = ""
        } else {
            params["seq__id"] = "${seqId + 1}"
        }

        return this
    }

    fun setStopType(stopType: Int): VideoPlayOverBuilder {
        params["stop_type"] = "$stopType"
        return this
    }

    // only recorded when the type is 3
    fun setUnlockType(unlockType: Int): VideoPlayOverBuilder {
        // Compares against the stored string, so setType(3) must already have been called;
        // otherwise unlock_type is left unset.
        if (params["type"]=="3"){
            params["unlock_type"] = "$unlockType"
        }
        return this
    }

    fun setSource(value: String): VideoPlayOverBuilder {
        params["source"] = value
        return this
    }

    fun setCatId(value: String): VideoPlayOverBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoPlayOverBuilder {
        params["menu_name"] = value
        return this
    }

    fun setFullscreen(isFullscreen: Boolean): VideoPlayOverBuilder {
        params["is_fullscreen"] = "$isFullscreen"
        return this
    }

    fun setCollection(isCollection: Boolean): VideoPlayOverBuilder {
        params["is_collection"] = "$isCollection"
        return this
    }

    fun setCollectionId(id: Int): VideoPlayOverBuilder {
        if (id==0){
            params["video_collection_id"] ="";
        }else{
            params["video_collection_id"] ="$id";
        }

        return this
    }

    fun setCollectionName(value: String): VideoPlayOverBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun setAlbum(isAlbum: Boolean): VideoPlayOverBuilder {
        params["is_album"] = "$isAlbum"
        return this
    }

    fun setAlbumId(value: String): VideoPlayOverBuilder {
        params["album_id"] = value
        return this
    }

    fun setAlbumName(value: String): VideoPlayOverBuilder {
        params["album_name"] = value
        return this
    }

    fun setPlayTime(time: Long): VideoPlayOverBuilder {
        params["play_time"] = "$time"
        return this
    }

    fun setPlayTimeRecord(time: Long): VideoPlayOverBuilder {
        // Uses a separate key from play_time, so both values can be sent in one event.
        params["play_time_r"] = "$time"
        return this
    }

    fun setVideoTime(time: Long): VideoPlayOverBuilder {
        params["video_time"] = "$time"
        return this
    }

    // a rate of 0.9 or more counts as played over
    fun setVideoRate(rate: Float): VideoPlayOverBuilder {
        // For example, 0.95 writes is_playover "true" and video_rate "0.95", while 0.5 writes
        // "false" and "0.5".
        if (rate >= 0.9){
            setPlayOver(true)
        } else {
            setPlayOver(false)
        }
        params["video_rate"] = "$rate"
        return this
    }

    fun setPlayOver(isPlayover: Boolean): VideoPlayOverBuilder {
        params["is_playover"] = "$isPlayover"
        return this
    }

    /**
     * Writes set_result and returns the base type, so any chaining afterwards only reaches
     * PointInfoBuilder members.
     */
    fun setResult(result: Boolean): PointInfoBuilder {
        params["set_result"] = "$result"
        return this
    }

}
