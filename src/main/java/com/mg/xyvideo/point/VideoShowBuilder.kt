/*
 * Builds the parameters for the "video_show" point event in the inherited params map. Unlike the
 * other setters, fillFromVideo writes every key directly, including video_time from the bean's
 * formatted duration. It then returns the builder so that setType, setSource or setSeqId can
 * follow. The constructor presets menu_name to empty.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoShowBuilder : PointInfoBuilder("video_show") {

    init {
        setMenuName("")
    }

    fun fillFromVideo(videoBean:VideoBean): VideoShowBuilder {
        params["video_id"] = videoBean.id.toString()
        params["source_type"] = videoBean.videosSource ?: ""
        // catId 0 means no category and becomes "", while 7 gives "7".
        params["catid"] = if (videoBean.catId==0) "" else "${videoBean.catId}"
        params["is_collection"] = "${videoBean.checkIsGatherId()}"
        // A gatherId of 0 (or none, as on an ad row's bean) is written as "" rather than "0".
        params["video_collection_id"] = if (videoBean.gatherId == null || videoBean.gatherId == 0) "" else "${videoBean.gatherId.toInt()}"
        params["video_collection_name"] = videoBean.gatherTitle
        params["is_album"] = "${videoBean.album_id!=null}"
        params["album_id"] = videoBean.album_id ?: ""
        params["album_name"] = videoBean.album_name ?: ""
        params["video_time"] = "${videoBean.formatVideoDuration()}"
        return this
    }

    /**
     * @ param: [value]
     * @ return: com.mg.xyvideo.point.VideoShowBuilder
     */
    fun setVideoId(value: String): VideoShowBuilder {
        params["video_id"] = value
        return this
    }

    fun setType(type: Int): VideoShowBuilder {
        params["type"] = "$type"
        return this
    }

    fun setTypeForVideo(videoBean: VideoBean,type: Int): VideoShowBuilder {
        // Either incentive flag forces TYPE_THREE_INT regardless of the passed type.
        return if (videoBean.iscentiveVideo||videoBean.isIncentiveVideo()) setType(TYPE_THREE_INT) else setType(type)
    }

    fun setCatId(value: String): VideoShowBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoShowBuilder {
        params["menu_name"] = value
        return this
    }

    fun setSource(value: String): VideoShowBuilder {
        params["source"] = value
        return this
    }

    fun setSeqId(seqId:Int):VideoShowBuilder {
        // Converts the position to one-based with no special case, so 4 becomes "5".
        params["seq__id"] = "${seqId + 1}"
        return this
    }

}
