package com.mg.xyvideo.point

interface PointActionUpListener {
    fun onActionUp()
}
