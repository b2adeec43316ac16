package com.mg.xyvideo.module.common.data

/** The ad platforms, by the key the ad records carry in `plat`. */
enum class ADPlatType(val value: String) {
    CSJ("chuan_shan_jia"),
    GDT("guang_dian_tong"),
    KS("kuai_shou")
}
