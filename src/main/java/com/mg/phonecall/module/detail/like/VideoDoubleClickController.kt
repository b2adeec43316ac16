/*
 * Turns touches on an item view into single-click and double-click callbacks through a
 * GestureDetector, and forwards each one to the listener given to its setter. A single tap
 * confirmed within DOUBLE_CLICK_INTERVAL ms of the last double tap also counts as a double tap, so
 * quick repeated taps keep firing double clicks.
 */
package com.mg.phonecall.module.detail.like

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import loan.BaseApplication

class VideoDoubleClickController(itemView: View) : View.OnClickListener, OnDoubleClickListener {

    companion object {
        const val DOUBLE_CLICK_INTERVAL = 800
    }

    /**
     * Uptime of the last double click. Only double clicks update it, so a plain single tap never
     * opens the window.
     */
    private var lastClickTime: Long = 0
    private var doubleClickListener: OnDoubleClickListener? = null
    private var clickListener: View.OnClickListener? = null

    init {
        // The main-looper Handler runs the detector's delayed single-tap confirmation on the main
        // thread.
        val gestureDetector = GestureDetector(BaseApplication.getInstance(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleClick(itemView, e)
                lastClickTime = SystemClock.uptimeMillis()
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Example: a double tap at uptime 1000 and a tap confirmed at 1600 give 600 <=
                // 800. That tap fires onDoubleClick and moves the window to 1600.
                if (SystemClock.uptimeMillis() - lastClickTime <= DOUBLE_CLICK_INTERVAL) {
                    onDoubleClick(itemView, e)
                    lastClickTime = SystemClock.uptimeMillis()
                    return true
                }
                onClick(itemView)
                return super.onSingleTapUp(e)
            }
        }, Handler(Looper.getMainLooper()))
        with(itemView) {
            // Being clickable lets the view's own touch handling take the down event when the
            // detector returns false, so the rest of the gesture still reaches this listener.
            setClickable(true)
            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }
    }

    override fun onDoubleClick(touchView: View, e: MotionEvent) {
        doubleClickListener?.onDoubleClick(touchView, e)
    }

    override fun onClick(v: View) {
        clickListener?.onClick(v)
        // The click is tracked even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    fun setDoubleClickListener(listener: OnDoubleClickListener) {
        doubleClickListener = listener
    }
}
