package com.mg.xyvideo.point

/**
 * A home channel was opened.
 */
class CategoryClickBuilder : PointInfoBuilder("category_click") {
    fun setCategoryName(name: String): CategoryClickBuilder {
        params["category_name"] = name
        return this
    }
}
