package com.mg.xyvideo.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Shows [text] with every part enclosed by [tag] in [color]; "&" in [tag] stands for the part, so
 * "<em>&</em>" marks "<em>part</em>". The markers themselves are dropped.
 */
fun setHighlightText(textView: TextView, text: String, @ColorInt color: Int, tag: String) {
    val open = tag.substringBefore("&")
    val close = tag.substringAfter("&")
    val builder = SpannableStringBuilder()
    var index = 0
    while (true) {
        val start = text.indexOf(open, index)
        val end = if (start < 0) -1 else text.indexOf(close, start + open.length)
        if (end < 0) break
        builder.append(text, index, start)
        builder.append(text.substring(start + open.length, end), ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = end + close.length
    }
    builder.append(text, index, text.length)
    textView.text = SpannableString(builder)
}
