package com.mg.xyvideo.module.home.data

import java.io.Serializable

/**
 * A home channel: state "1" is shown as a tab, "2" is offered but not shown.
 */
class VideoCatBean(val id: Int, val name: String, val state: String) : Serializable
