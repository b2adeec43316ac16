/*
 * Reports an ad failure as the ad_error event, adding a step number, a code and a message to the
 * shared ad fields.
 */
package com.mg.xyvideo.point

class AdErrorBuilder : AdBuilder("ad_error") {
    companion object {
        const val STEP_FIRST = 1
        const val STEP_SECOND = 2
    }

    fun step(value: Int): AdErrorBuilder {
        params["step"] = value.toString()
        return this
    }

    fun code(value: String): AdErrorBuilder {
        params["code"] = value
        return this
    }

    fun msg(value: String): AdErrorBuilder {
        params["msg"] = value
        return this
    }
}
