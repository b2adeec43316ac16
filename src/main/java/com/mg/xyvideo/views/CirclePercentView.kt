/*
 * Draws a pale full circle with an arc over it that starts at the top and runs clockwise, 3.6
 * degrees per percent. Each setter stores its value and calls invalidate, so the next onDraw reads
 * it.
 */
package com.mg.xyvideo.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A progress ring: the share of a full circle given by the percentage (0..100). */
class CirclePercentView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var percentage = 0f
        private set
    private var radius = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** The ring's radius in dp. */
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    fun setPercentage(percentage: Float) {
        this.percentage = percentage.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = resources.displayMetrics.density * 3
        // With no radius set, the ring fits the view less one stroke: a 100 px square at density 2
        // gives 50 - 6 = 44 px.
        val r = if (radius > 0) radius * resources.displayMetrics.density else minOf(width, height) / 2f - stroke
        paint.strokeWidth = stroke
        paint.color = Color.parseColor("#FFE3DC")
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        paint.color = Color.parseColor("#FD6F4F")
        canvas.drawArc(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r, -90f, 360f * percentage / 100, false, paint)
    }
}
