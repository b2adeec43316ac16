/*
 * Builds popwindow_click events. withTypeAndSource returns the base type, so only the base methods
 * can be chained after it.
 */
package com.mg.xyvideo.point

class PopwindowLoginBuilder : PointInfoBuilder("popwindow_click") {

    fun withTypeAndSource(type: Int, source: String): PointInfoBuilder {
        params["type"] = type.toString()
        params["source"] = source
        return this
    }

}
