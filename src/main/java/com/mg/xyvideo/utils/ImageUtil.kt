/*
 * Java-callable helpers: one loads a URL into an ImageView through Glide, and the other colours a
 * TextView from a colour resource.
 */
package com.mg.xyvideo.utils

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * Image loading and colour helpers of the list rows.
 */
object ImageUtil {
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    @JvmStatic
    fun setTextColorRes(textView: TextView, @ColorRes color: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }
}
