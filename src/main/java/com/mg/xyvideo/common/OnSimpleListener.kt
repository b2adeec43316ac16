package com.mg.xyvideo.common

/** The confirm button of a simple dialog was tapped. */
interface OnSimpleListener {
    fun onConfirm()
}
