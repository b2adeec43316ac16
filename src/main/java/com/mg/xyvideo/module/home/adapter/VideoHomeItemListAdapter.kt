/*
 * Binds each collection VideoBean to a row: convert sets the title text, colours it for the
 * current dark-mode state and loads bsyImgUrl into the thumbnail view.
 */
package com.mg.xyvideo.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.utils.ImageUtil

/**
 * The inner list of a collection row: the collection's videos, thumbnail and title.
 */
class VideoHomeItemListAdapter(data: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_home_gather, data) {
    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        helper.getView<TextView>(R.id.tv_title).text = item.title
        // The colour is set on every bind, so a recycled row picks up a mode change.
        ImageUtil.setTextColorRes(helper.getView(R.id.tv_title), if (ConstHelper.isDarkMode()) R.color.color_646464 else R.color.color_1C1C1C)
        ImageUtil.loadImage(item.bsyImgUrl, helper.getView<ImageView>(R.id.iv_thumb))
    }
}
