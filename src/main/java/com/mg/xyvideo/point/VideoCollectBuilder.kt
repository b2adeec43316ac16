/*
 * Builds video_collect events, either field by field or all at once from a VideoBean through
 * fromVideoBean. fromVideoBean turns zero ids and null strings into empty strings. It does not set
 * type, so callers add that with withType or withVideoBeanType. The result is then logged through
 * report.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.home.data.VideoBean

/**
 * 视频收藏参数配置
 *
 */
class VideoCollectBuilder : PointInfoBuilder("video_collect") {

    /**
     * menu_name always exists as an empty string, even when withMenuName is never called.
     */
    init {
        params["menu_name"] = ""
    }

    /**
     * Turns zero ids into empty text and null strings into "". For example, catId 0 and gatherId
     * 12 give catid "" and video_collection_id "12". is_album is true exactly when album_id is not
     * null.
     */
    fun fromVideoBean(videoBean: VideoBean):VideoCollectBuilder{
        val videoId=videoBean.id.toString()
        val videosSource=videoBean.videosSource ?: ""

        val catId=if(videoBean.catId==0) "" else videoBean.catId .toString()
        val gatherId=videoBean.gatherId

        val title=videoBean.gatherTitle

        return this.withVideoId(videoId,videosSource).withCatId(catId).withCollection(videoBean.checkIsGatherId()).withCollectionId(gatherId)
                .withCollectionName(title)
                .withAlbum(videoBean.album_id != null)
                .withAlbumId(videoBean.album_id ?: "")
                .withAlbumName(videoBean.album_name ?: "")

    }


    fun withVideoId(value: String, sourceType: String): VideoCollectBuilder {
        params["video_id"] = value
        params["source_type"] = sourceType
        return this
    }

    fun withType(type: Int): VideoCollectBuilder {
        params["type"] = type.toString()
        return this
    }

    fun withVideoBeanType(videoBean: VideoBean, defaultType: Int): VideoCollectBuilder {
            // Either incentive check makes the type 3. Otherwise defaultType is used, so a default
            // of 1 is stored as "1".
            if(videoBean.iscentiveVideo||videoBean.isIncentiveVideo()){
                return this.withType(PointInfoBuilder.TYPE_THREE_INT)
            }

        return  this.withType(defaultType)
    }

    fun withCatId(value: String): VideoCollectBuilder {
        params["catid"] = value
        return this
    }

    fun withMenuName(value: String): VideoCollectBuilder {
        params["menu_name"] = value
        return this
    }

    fun withCollection(value: Boolean): VideoCollectBuilder {
        params["is_collection"] = value.toString()
        return this
    }

    fun withCollectionId(collectionId: Int): VideoCollectBuilder {
        if (collectionId == 0) {
            params["video_collection_id"] = ""
        } else {
            params["video_collection_id"] = collectionId.toString()
        }
        return this
    }

    fun withCollectionName(value: String): VideoCollectBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun withAlbum(value: Boolean): VideoCollectBuilder {
        params["is_album"] = value.toString()
        return this
    }

    /**
     * A null value leaves the album_id key untouched, so a value set earlier stays. fromVideoBean
     * always passes a non-null value here.
     */
    fun withAlbumId(value: String?): VideoCollectBuilder {
        if (null != value) {
            params["album_id"] = value
        }
        return this
    }

    fun withAlbumName(value: String?): VideoCollectBuilder {
        if(null!=value){
            params["album_name"] =value
        }

        return this
    }

}
