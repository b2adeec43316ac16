package com.mg.xyvideo.point

/**
 * A home channel was left, with the time spent on it in ms.
 */
class CategoryEndBuilder : PointInfoBuilder("category_end") {
    fun setCategoryName(name: String): CategoryEndBuilder {
        params["category_name"] = name
        return this
    }

    fun setDuration(duration: Long): CategoryEndBuilder {
        params["duration"] = duration.toString()
        return this
    }
}
