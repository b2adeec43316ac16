/*
 * Builds the parameters for the "video_comment" point event by writing string values into the
 * inherited params map. Each setter returns the same builder so calls can chain. The constructor
 * presets menu_name to empty, fillFromVideo copies a VideoBean's id, source, category, collection
 * and album fields through the individual setters, and setTypeForVideo picks the type value. A
 * later call with the same key replaces the earlier value.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoCommentBuilder : PointInfoBuilder("video_comment") {

    init {
        setMenuName("")
    }

    /**
     * Null fields become empty text. A null videosSource gives source_type "", and a catId of 0
     * gives catid "" while 12 gives "12". is_album is "true" only when album_id is non-null.
     */
    fun fillFromVideo(videoBean: VideoBean) = setVideoSource(videoBean.id.toString(),videoBean.videosSource?:"")
        .setCatId(if (videoBean.catId==0) "" else "${videoBean.catId}")
        .setCollection(videoBean.checkIsGatherId())
        .setCollectionId(videoBean.gatherId)
        .setCollectionName(videoBean.gatherTitle)
        .setAlbum(videoBean.album_id!=null)
        .setAlbumId(videoBean.album_id?:"")
        .setAlbumName(videoBean.album_name?:"")

    /**
     * @ param: [value,type]
     * @ return: com.mg.xyvideo.point.VideoCommentBuilder
     */
    fun setVideoSource(value: String,type:String): VideoCommentBuilder {
        params["video_id"] = value
        params["source_type"] = type
        return this
    }


    fun setType(type: Int): VideoCommentBuilder {
        params["type"] = "$type"
        return this
    }

    fun setTypeForVideo(videoBean: VideoBean,type: Int): VideoCommentBuilder {
        // Either incentive flag forces TYPE_THREE_INT, and the passed type is ignored.
        return if (videoBean.iscentiveVideo||videoBean.isIncentiveVideo()) setType(TYPE_THREE_INT) else setType(type)
    }


    fun setCatId(value: String): VideoCommentBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoCommentBuilder {
        params["menu_name"] = value
        return this
    }

    fun setCollection(isCollection: Boolean): VideoCommentBuilder {
        params["is_collection"] = "$isCollection"
        return this
    }

    fun setCollectionId(id: Int): VideoCommentBuilder {
        if (id==0){
            params["video_collection_id"] ="";
        }else{
            params["video_collection_id"] ="$id";
        }
        return this
    }

    fun setCollectionName(value: String): VideoCommentBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun setAlbum(isAlbum: Boolean): VideoCommentBuilder {
        params["is_album"] = "$isAlbum"
        return this
    }

    fun setAlbumId(albumId: String?): VideoCommentBuilder {
        if (albumId!=null){
            params["album_id"] = albumId
        }

        return this
    }

    fun setAlbumName(albumName: String?): VideoCommentBuilder {
        if (albumName!=null){
            params["album_name"] = albumName
        }

        return this
    }

}
