/*
 * Builds the App_start point; start_type and source are stored as strings, and each setter returns
 * the builder for chaining.
 */
package com.mg.xyvideo.point

/**
 * 应用启动
 */
class AppStartBuilder : PointInfoBuilder("App_start") {

    fun setStartType(startType: Int): AppStartBuilder {
        params["start_type"] = startType.toString()
        return this
    }

    fun setSource(source: Int): AppStartBuilder {
        params["source"] = source.toString()
        return this
    }
}
