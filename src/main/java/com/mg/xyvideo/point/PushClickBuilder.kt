/*
 * Builds push_click events, writing the channel, push type, title, content and video id under
 * fixed keys before report. The companion holds Int codes and channel label strings for callers to
 * use. The builder methods accept any value and do not check it against these constants.
 */
package com.mg.xyvideo.point

/**
 * 推送点击埋点参数配置
 *
 */
class PushClickBuilder : PointInfoBuilder("push_click") {

    companion object {
        const val TYPE_FOUR_INT = 4
        const val UMENG_CHANNEL = "友盟"
        const val HUAWEI_CHANNEL = "华为"
        const val VIVO_CHANNEL = "vivo"
        const val OPPO_CHANNEL = "oppo"

        const val PUSH_TYPE_ONE = 1
        const val PUSH_TYPE_TWO = 2
        const val PUSH_TYPE_THREE = 3
        const val PUSH_TYPE_FOUR = 4
    }

    fun withPushChannel(value: String): PushClickBuilder {
        params["push_channel"] = value
        return this
    }

    /**
     * Stored as decimal text, so PUSH_TYPE_TWO becomes "2".
     */
    fun withPushType(type: Int): PushClickBuilder {
        params["push_type"] = type.toString()
        return this
    }

    fun withPushTitle(value: String): PushClickBuilder {
        params["push_title"] = value
        return this
    }

    fun withPushContent(value: String): PushClickBuilder {
        params["push_content"] = value
        return this
    }

    fun withVideoId(value: String): PushClickBuilder {
        params["video_id"] = value
        return this
    }

}
