/*
 * Draws a pill-shaped switch whose colour and knob side follow isChecked, and flips that state on
 * each tap. A tap invalidates the view and then calls the listener; setSwitch only stores the
 * state and invalidates.
 */
package com.mg.xyvideo.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** An on/off switch: a tap flips it and tells the listener; setSwitch sets it without telling. */
class SwitchButton(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    var isChecked = false
        private set
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener {
            // The state is changed and the redraw is requested before the listener runs, so the
            // listener reads the new value.
            isChecked = !isChecked
            invalidate()
            listener?.onCheckedChanged(isChecked)
        }
    }

    fun setSwitch(checked: Boolean) {
        isChecked = checked
        invalidate()
    }

    fun setmOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        // The track is red when on and grey when off.
        paint.color = if (isChecked) Color.parseColor("#FF4A4A") else Color.parseColor("#CCCCCC")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // The knob's radius is h/2 - 2, leaving a 2 px rim. For a 100×40 view, the knob centre is
        // at x = 20 when off and x = 80 when on, with radius 18.
        canvas.drawCircle(if (isChecked) width - h / 2 else h / 2, h / 2, h / 2 - 2, paint)
    }
}
