/*
 * Binds multi-type episode rows from VideoMultipleItem wrappers: init maps row types 2 and 8 to
 * their layouts, and convert fills each row from the wrapped VideoBean. Ad rows show the first
 * ad's title, or a fixed label when the list is null or empty.
 */
package com.mg.xyvideo.module.home.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.home.data.VideoMultipleItem

/**
 * The album's episode list: type 2 rows show an episode (locked after the first while isNeedLock),
 * type 8 rows show an ad entry.
 */
class VideoHomeDetailAdapter(val activity: Activity, data: List<VideoMultipleItem>) :
    BaseMultiItemQuickAdapter<VideoMultipleItem, BaseViewHolder>(data) {
    var isNeedLock = false

    init {
        addItemType(2, R.layout.item_album_episode)
        addItemType(8, R.layout.item_album_ad)
    }

    override fun convert(helper: BaseViewHolder, item: VideoMultipleItem) {
        // A wrapper without a video returns early, so a recycled row keeps whatever its views
        // showed before.
        val video = item.getmVideoBean() ?: return
        if (item.itemType == 8) {
            helper.getView<TextView>(R.id.tv_ad).text = video.advert25VoList?.firstOrNull()?.title ?: "广告"
            return
        }
        helper.getView<TextView>(R.id.tv_title).text = video.title
        helper.getView<TextView>(R.id.tv_time).text = video.videoTime
        // Position 0 never gets the lock, so with isNeedLock on only rows 1 and later show it; the
        // flag is read at bind time, so changing it shows only after rows rebind.
        helper.getView<View>(R.id.iv_lock).visibility =
            if (isNeedLock && helper.layoutPosition > 0) View.VISIBLE else View.GONE
    }
}
