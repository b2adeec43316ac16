/*
 * A single-method interface, so a lambda can serve as the action-up callback.
 */
package com.mg.xyvideo.point

fun interface PointActionUpListener {
    fun onActionUp()
}
