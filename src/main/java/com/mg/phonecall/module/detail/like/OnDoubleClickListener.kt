package com.mg.phonecall.module.detail.like

import android.view.MotionEvent
import android.view.View

/** Told of a double tap on touchView; e is the tap's event. */
interface OnDoubleClickListener {
    fun onDoubleClick(touchView: View, e: MotionEvent)
}
