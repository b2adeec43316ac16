/*
 * Builds sign_click events that carry one numeric type stored as text.
 */
package com.mg.xyvideo.point

class SignClickBuilder : PointInfoBuilder("sign_click") {
    fun withType(type: Int): PointInfoBuilder {
        params["type"] = type.toString()
        return this
    }
}
