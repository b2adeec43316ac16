/*
 * Builds a "wifi_click" event; setPicId adds pic_id and returns the base builder type.
 */
package com.mg.xyvideo.point

class WifiClickBuilder : PointInfoBuilder("wifi_click") {
    fun setPicId(picId: String): PointInfoBuilder {
        params["pic_id"] = picId
        return this
    }
}
