/*
 * Builds the parameters for a "video_unlike" event. Each setter writes string entries into the
 * inherited params map and returns this builder, so calls can be chained. fillFromVideo copies a
 * VideoBean through the setters in one chain. It turns a zero category or collection id into an
 * empty string.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

class VideoUnlikeBuilder : PointInfoBuilder("video_unlike") {
    init {
        // Seeds menu_name so the key is present even if setMenuName is never called.
        params["menu_name"] = ""
    }

    fun fillFromVideo(videoBean: VideoBean): VideoUnlikeBuilder {
        // Example: catId 0 gives catid "" and catId 5 gives "5". A null album_id gives is_album
        // false and album_id "".
        return setVideo(videoBean.id.toString(), videoBean.videosSource ?: "")
            .setCatId(if (videoBean.catId == 0) "" else videoBean.catId.toString())
            .setCollection(videoBean.checkIsGatherId())
            .setCollectionId(videoBean.gatherId)
            .setCollectionName(videoBean.gatherTitle)
            .setAlbum(videoBean.album_id != null)
            .setAlbumId(videoBean.album_id ?: "")
            .setAlbumName(videoBean.album_name ?: "")
    }

    fun setVideo(videoId: String, videoSource: String): VideoUnlikeBuilder {
        params["video_id"] = videoId
        params["source_type"] = videoSource
        return this
    }

    fun setType(type: Int): VideoUnlikeBuilder {
        params["type"] = type.toString()
        return this
    }

    fun setVideoType(videoBean: VideoBean, index: Int): VideoUnlikeBuilder {
        // Incentive videos always report TYPE_THREE_INT, ignoring index. Any other video uses
        // index as its type.
        if (videoBean.iscentiveVideo || videoBean.isIncentiveVideo()) {
            return setType(TYPE_THREE_INT)
        }
        return setType(index)
    }
    fun setCatId(catid: String): VideoUnlikeBuilder {
        params["catid"] = catid
        return this
    }

    fun setMenuName(menuName: String): VideoUnlikeBuilder {
        params["menu_name"] = menuName
        return this
    }

    fun setCollection(isCollection: Boolean): VideoUnlikeBuilder {
        params["is_collection"] = isCollection.toString()
        return this
    }

    fun setCollectionId(collectionId: Int): VideoUnlikeBuilder {
        // Zero is stored as an empty string rather than "0".
        if (collectionId == 0) params["video_collection_id"] = ""
        else params["video_collection_id"] = collectionId.toString()
        return this
    }

    fun setCollectionName(collectionName: String): VideoUnlikeBuilder {
        params["video_collection_name"] = collectionName
        return this
    }

    fun setAlbum(isAlbum: Boolean): VideoUnlikeBuilder {
        params["is_album"] = isAlbum.toString()
        return this
    }

    fun setAlbumId(albumId: String?): VideoUnlikeBuilder {
        // A null album id leaves any earlier album_id entry in place instead of clearing it.
        albumId?.let { params["album_id"] = it }
        return this
    }

    fun setAlbumName(albumName: String?): VideoUnlikeBuilder {
        albumName?.let { params["album_name"] = it }
        return this
    }
}
