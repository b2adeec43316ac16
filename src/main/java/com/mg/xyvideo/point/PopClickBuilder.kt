package com.mg.xyvideo.point

/**
 * 弹窗点击: the pop-up's type, the button tapped (1 refuse, 2 allow) and the result.
 */
class PopClickBuilder : PointInfoBuilder("pop_click") {

    fun setPopType(popType: String): PopClickBuilder {
        params["pop_type"] = popType
        return this
    }

    fun setClickType(clickType: Int): PopClickBuilder {
        params["click_type"] = clickType.toString()
        return this
    }

    fun setResult(result: Boolean): PopClickBuilder {
        params["result"] = result.toString()
        return this
    }
}
