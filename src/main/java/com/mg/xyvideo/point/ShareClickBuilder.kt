/*
 * Builds share_click events. Chained methods record the shared video, where the share came from,
 * how it was shared, and whether it belongs to a collection or album. Booleans become "true" or
 * "false", and numbers become decimal text. The companion's String constants are for callers; the
 * methods here never read them.
 */
package com.mg.xyvideo.point

/**
 * 分享点击埋点参数配置
 *
 */
class ShareClickBuilder : PointInfoBuilder("share_click") {

    companion object {
        const val SHARE_TYPE_FOUR = "4"
        const val SHARE_TYPE_FIVE = "5"
        const val SHARE_TYPE_SEVEN = "7"
        const val SHARE_TYPE_EIGHT = "8"
        const val SHARE_TYPE_NINE = "9"

        const val WECHAT = "微信"
        const val WECHAT_MOMENTS = "朋友圈"
        const val QQ_FRIEND= "QQ好友"
        const val QQ_ZONE = "QQ空间"
        const val COPY_LINK = "复制链接"

        const val SHARE_TYPE_ONE = "1"
        const val SHARE_TYPE_TWO = "2"
        const val SHARE_TYPE_THREE = "3"
    }

    /**
     * Writes the video id and source type together, in the same way as
     * VideoCollectBuilder.withVideoId.
     */
    fun withVideoAndSourceType(videoId: String, sourceType: String): ShareClickBuilder {
        params["video_id"] = videoId
        params["source_type"] = sourceType
        return this
    }

    /**
     * Takes an Int and stores it as text, so 2 becomes "2".
     */
    fun withType(type: Int): ShareClickBuilder {
        params["type"] = type.toString()
        return this

    }

    fun withShareWay(value: String): ShareClickBuilder {
        params["share_way"] = value
        return this
    }

    fun withSource(value: String): ShareClickBuilder {
        params["source"] = value
        return this
    }

    fun withCollection(value: Boolean): ShareClickBuilder {
        params["is_collection"] = value.toString()
        return this
    }

    /**
     * Zero is written as an empty string, not "0": 0 gives "" and 57 gives "57".
     */
    fun withCollectionId(collectionId: Int): ShareClickBuilder {
        if (collectionId == 0) {
            params["video_collection_id"] = ""
        } else {
            params["video_collection_id"] = collectionId.toString()
        }
        return this
    }

    fun withCollectionName(value: String): ShareClickBuilder {
        params["video_collection_name"] = value
        return this
    }

    fun withAlbum(value: Boolean): ShareClickBuilder {
        params["is_album"] = value.toString()
        return this
    }

    fun withAlbumId(value: String): ShareClickBuilder {
        params["album_id"] = value
        return this
    }

    fun withAlbumName(value: String): ShareClickBuilder {
        params["album_name"] = value
        return this
    }

}
