package com.mg.xyvideo.module.home.data

/** The HongYi ad API's answer: code 200 with one creative (title, description, image, landing page), else no ad. */
class AdSuccessBean(
    val code: Int = 0,
    val title: String? = null,
    val desc: String? = null,
    val imgUrl: String? = null,
    val clickUrl: String? = null
)
