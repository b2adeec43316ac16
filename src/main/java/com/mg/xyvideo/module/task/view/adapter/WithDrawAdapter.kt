/*
 * Shows each amount as a chip and marks the one whose layout position equals selectPosition.
 */
package com.mg.xyvideo.module.task.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.task.data.AmountBean

/** The withdrawal amounts; one is selected (-1: none). */
class WithDrawAdapter : BaseQuickAdapter<AmountBean, BaseViewHolder>(R.layout.item_with_draw_amount) {
    private var selectPosition = -1

    fun getSelectPosition() = selectPosition

    /**
     * This stores the position without redrawing. selectItem also refreshes every row.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    fun selectItem(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AmountBean) {
        val text = helper.getView<TextView>(R.id.tv_amount)
        // stripTrailingZeros drops zero decimals, so 10.0 shows as 10元 and 0.50 as 0.5元.
        text.text = "${java.math.BigDecimal.valueOf(item.amount).stripTrailingZeros().toPlainString()}元"
        text.isSelected = helper.layoutPosition == selectPosition
    }
}
