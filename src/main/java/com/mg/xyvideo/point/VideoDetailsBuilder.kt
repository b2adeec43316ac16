/*
 * Builds the parameters for the "video_detail" point event in the inherited params map, using
 * chaining setters that each write one key and return the builder; menu_name starts empty from the
 * constructor.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoDetailsBuilder : PointInfoBuilder("video_detail") {

    init {
        setMenuName("")
    }

    /**
     * @ param: [value,type]
     * @ return: com.mg.xyvideo.point.VideoDetailsBuilder
     */
    fun setVideoSource(value: String,type:String?): VideoDetailsBuilder {
        params["video_id"] = value
        // A null type is interpolated, so source_type becomes the text "null" rather than empty.
        params["source_type"] = "$type"
        return this
    }

    fun setType(type: Int): VideoDetailsBuilder {
        params["type"] = "$type"
        return this
    }

    fun setTypeForVideo(videoBean: VideoBean,type: Int): VideoDetailsBuilder {
        return if (videoBean.iscentiveVideo||videoBean.isIncentiveVideo()) setType(TYPE_THREE_INT) else setType(type)
    }

    fun setCatId(value: String): VideoDetailsBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoDetailsBuilder {
        params["menu_name"] = value
        return this
    }

    fun setSource(value: String): VideoDetailsBuilder {
        params["source"] = value
        return this
    }

}
