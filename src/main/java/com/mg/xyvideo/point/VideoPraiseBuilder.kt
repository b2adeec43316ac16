/*
 * Builds the parameters for the "video_praise" point event in the inherited params map, with each
 * setter writing one string value and returning the builder for chaining. The constructor presets
 * menu_name to empty, and fillFromVideo copies a VideoBean's id, source, category, collection and
 * album data. setTypeForVideo picks the type, and setLikeType records the like_type value.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoPraiseBuilder : PointInfoBuilder("video_praise") {

    companion object {
        const val TYPE_LIKE = 1
        const val TYPE_CANCEL_LIKE = 2
    }

    init {
        setMenuName("")
    }

    /**
     * Null source and album fields become empty text before reaching the setters, and catId 0
     * becomes "". is_album is "true" only when album_id is non-null.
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
     * @ return: com.mg.xyvideo.point.VideoPraiseBuilder
     */
    fun setVideoSource(value: String,type:String): VideoPraiseBuilder {
        params["video_id"] = value
        params["source_type"] = type
        return this
    }


    fun setType(type: Int): VideoPraiseBuilder {
        params["type"] = "$type"
        return this
    }

    fun setTypeForVideo(videoBean: VideoBean,type: Int): VideoPraiseBuilder {
        // Either incentive flag forces TYPE_THREE_INT and ignores the given type.
        return if (videoBean.iscentiveVideo||videoBean.isIncentiveVideo()) setType(TYPE_THREE_INT) else setType(type)
    }

    fun setLikeType(likeType: Int): VideoPraiseBuilder {
        params["like_type"] = "$likeType"
        return this
    }

    fun setCatId(value: String): VideoPraiseBuilder {
        params["catid"] = value
        return this
    }

    fun setMenuName(value: String): VideoPraiseBuilder {
        params["menu_name"] = value
        return this
    }

    fun setCollection(isCollection: Boolean): VideoPraiseBuilder {
        params["is_collection"] = "$isCollection"
        return this
    }

    fun setCollectionId(id: Int): VideoPraiseBuilder {
        // Zero is written as empty and any other id as its digits, so 45 gives "45".
        if (id==0){
            params["video_collection_id"] ="";
        }else{
            params["video_collection_id"] ="$id";
        }
        return this
    }

    fun setCollectionName(value: String): VideoPraiseBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun setAlbum(isAlbum: Boolean): VideoPraiseBuilder {
        params["is_album"] = "$isAlbum"
        return this
    }

    fun setAlbumId(albumId: String?): VideoPraiseBuilder {
        // A null id leaves any earlier album_id in place instead of clearing it.
        if (albumId!=null){
            params["album_id"] = albumId
        }
        return this
    }

    fun setAlbumName(albumName: String?): VideoPraiseBuilder {
        if (albumName!=null){
            params["album_name"] = albumName
        }
        return this
    }


}
