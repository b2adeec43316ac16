/*
 * Contract for layouts that send touch-up events to a PointActionUpListener and can turn those
 * callbacks off and on.
 */
package com.mg.xyvideo.point

interface PointLayout {

    /**
     * 允许抬起
     */
    fun enableActionUp()

    /**
     * 禁止抬起
     */
    fun disableActionUp()

    fun setPointActionUpListener(listener: PointActionUpListener)

}
