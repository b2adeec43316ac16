package com.mg.xyvideo.point

/**
 * A video collection was opened; the source says from where ("4": the home feed).
 */
class CollectionClickBuilder : PointInfoBuilder("collection_click") {
    fun setGatherId(gatherId: Int?): CollectionClickBuilder {
        params["video_collection_id"] = gatherId?.toString() ?: ""
        return this
    }

    fun setGatherTitle(title: String?): CollectionClickBuilder {
        params["video_collection_name"] = title ?: ""
        return this
    }

    fun setClickSource(source: String): CollectionClickBuilder {
        params["source"] = source
        return this
    }
}
