/*
 * Binds each SignDataBean to item_day_sign: a day label such as 第3天, the gold as +N, and a mark
 * drawable chosen by signState.
 */
package com.mg.xyvideo.module.task.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.task.data.SignDataBean

/** The sign-in calendar's days; the day's mark reports taps to the child-click listener. */
class DaySignAdapter : BaseQuickAdapter<SignDataBean, BaseViewHolder>(R.layout.item_day_sign) {
    override fun convert(helper: BaseViewHolder, item: SignDataBean) {
        helper.getView<TextView>(R.id.tv_day).text = "第${item.day}天"
        helper.getView<TextView>(R.id.tv_gold).text = "+${item.gold}"
        // Any state other than 1, 2 or 3 shows the future mark, for example 4 or an unset 0.
        helper.getView<ImageView>(R.id.iv_sign).setImageResource(
            when (item.signState) {
                1 -> R.drawable.bg_sign_done
                2 -> R.drawable.bg_sign_missed
                3 -> R.drawable.bg_sign_today
                else -> R.drawable.bg_sign_future
            }
        )
        // This registers iv_sign as a child view of the row, so BaseQuickAdapter passes its taps
        // on with the row position.
        helper.addOnClickListener(R.id.iv_sign)
    }
}
