/*
 * Ad zone requests drop price and aid before the parent's default filling runs.
 */
package com.mg.xyvideo.point

class AdRequestBuilder : AdBuilder("ad_zone_request") {
    override fun fillDefaults() {
        params.remove("price")
        params.remove("aid")
        super.fillDefaults()
    }
}
