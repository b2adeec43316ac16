/*
 * Builds the App_end point; end_type and duration are stored as strings, and each setter returns
 * the builder for chaining.
 */
package com.mg.xyvideo.point

/**
 * 应用关闭
 */
class AppEndBuilder : PointInfoBuilder("App_end") {

    fun setEndType(endType: Int): AppEndBuilder {
        params["end_type"] = endType.toString()
        return this
    }

    fun setDuration(duration: Long): AppEndBuilder {
        params["duration"] = duration.toString()
        return this
    }
}
