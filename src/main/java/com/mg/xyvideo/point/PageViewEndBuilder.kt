/*
 * Builds the pageview_end point; page_title and duration go into params, and each setter returns
 * the builder for chaining.
 */
package com.mg.xyvideo.point

/**
 * 页面浏览结束
 */
class PageViewEndBuilder : PointInfoBuilder("pageview_end") {

    fun setPageTitle(pageTitle: String): PageViewEndBuilder {
        params["page_title"] = pageTitle
        return this
    }

    fun setDuration(duration: Long): PageViewEndBuilder {
        params["duration"] = duration.toString()
        return this
    }
}
