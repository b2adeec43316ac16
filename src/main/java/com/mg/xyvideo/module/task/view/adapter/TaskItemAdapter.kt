package com.mg.xyvideo.module.task.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.task.data.TaskBean
import com.mg.xyvideo.module.task.data.TaskItemEvent
import org.greenrobot.eventbus.EventBus

/**
 * Task rows: title, reward and a button by status (1 claim, 2 to do, else done). A tap on the
 * button is posted as a TaskItemEvent for the task centre to act on.
 */
open class TaskItemAdapter : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task) {
    override fun convert(helper: BaseViewHolder, item: TaskBean) {
        helper.getView<TextView>(R.id.tv_task_title).text = item.taskTitle
        helper.getView<TextView>(R.id.tv_task_content).text = item.taskContent
        val button = helper.getView<TextView>(R.id.tv_task_btn)
        button.text = when (item.taskStatus) {
            1 -> "领取"
            2 -> if (item.buttonTxt.isEmpty()) "去完成" else item.buttonTxt
            else -> "已完成"
        }
        button.isSelected = item.taskStatus == 1
        button.isEnabled = item.taskStatus == 1 || item.taskStatus == 2
        button.setOnClickListener { EventBus.getDefault().post(TaskItemEvent(this, helper.layoutPosition)) }
    }
}
