/*
 * Builds the parameters for the "video_play" point event in the inherited params map, where each
 * setter writes one string value and returns the builder for chaining. The constructor presets
 * menu_name to empty, and fillFromVideo fills the video identity, category, collection and album
 * keys from a VideoBean. The caller adds the rest by further calls, such as play_start, seq__id,
 * video_time and source.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoPlayBuilder : PointInfoBuilder("video_play") {

    init {
        setMenuName("")
    }

    /**
     * The source is interpolated without a fallback, so a null videosSource is written as "null".
     * catId 0 and a null album_id become empty text, and is_album reports whether album_id was
     * present.
     */
    fun fillFromVideo(videoBean: VideoBean) = setVideoSource(videoBean.id.toString(),"${videoBean.videosSource}")
        .setCatId(if (videoBean.catId==0) "" else "${videoBean.catId}")
        .setCollection(videoBean.checkIsGatherId())
        .setCollectionId(videoBean.gatherId)
        .setCollectionName(videoBean.gatherTitle)
        .setAlbum(videoBean.album_id!=null)
        .setAlbumId(videoBean.album_id?:"")
        .setAlbumName(videoBean.album_name?:"")

    /**
     * @ param: [value,sourceType]
     * @ return: com.mg.xyvideo.point.VideoPlayBuilder
     */
    fun setVideoSource(value: String,sourceType: String): VideoPlayBuilder {
        params["video_id"] = value
        params["source_type"] = sourceType
        return this
    }

    fun setType(type: Int): VideoPlayBuilder {
        params["type"] = "$type"
        return this
    }

    fun setTypeForVideo(videoBean: VideoBean,type: Int): VideoPlayBuilder {
        // Either incentive flag on the bean forces TYPE_THREE_INT, whatever type is passed.
        return if (videoBean.iscentiveVideo||videoBean.isIncentiveVideo()) setType(TYPE_THREE_INT) else setType(type)
    }

    fun setCatId(value: String): VideoPlayBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoPlayBuilder {
        params["menu_name"] = value
        return this
    }

    fun setPlayStart(time: Long): VideoPlayBuilder {
        params["play_start"] = time.toString()
        return this
    }

    fun setSeqId(seqId:Int):VideoPlayBuilder{
        // -1 means no position and writes empty; any other value is shifted to one-based, so 0
        // becomes "1".
        if (seqId == -1){
            params["seq__id"] = ""
        } else {
            params["seq__id"] = "${seqId + 1}"
        }

        return this
    }



    fun setCollection(isCollection: Boolean): VideoPlayBuilder {
        params["is_collection"] = "$isCollection"
        return this
    }

    fun setCollectionId(id: Int): VideoPlayBuilder {
        // Zero means no collection and is written as empty rather than "0".
        if (id==0){
            params["video_collection_id"] ="";
        }else{
            params["video_collection_id"] ="$id";
        }

        return this
    }

    fun setCollectionName(value: String): VideoPlayBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun setAlbum(isAlbum: Boolean): VideoPlayBuilder {
        params["is_album"] = "$isAlbum"
        return this
    }

    fun setAlbumId(value: String): VideoPlayBuilder {
        params["album_id"] = value
        return this
    }

    fun setAlbumName(value: String): VideoPlayBuilder {
        params["album_name"] = value
        return this
    }

    fun setVideoTime(time: Long): VideoPlayBuilder {
        params["video_time"] = "$time"
        return this
    }

    fun setSource(value: String): VideoPlayBuilder {
        params["source"] = value
        return this
    }

}
