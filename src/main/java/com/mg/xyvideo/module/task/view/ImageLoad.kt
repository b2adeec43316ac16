package com.mg.xyvideo.module.task.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Shows the picture at url (nothing for an empty url). */
fun loadImage(view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(view.context).load(url).into(view)
}

/** Shows the picture at url, with the placeholder until it is there or when there is none. */
fun ImageView.load(url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeholder)
        return
    }
    Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(placeholder)).into(this)
}
