/*
 * A vertical LinearLayout that inflates a title, an image and a list, and stays hidden until it
 * gets task data. The constructor builds the views and a single adapter. After that, setData shows
 * the block only when the wrapper has tasks, then fills the title and image and hands the list to
 * that adapter.
 */
package com.mg.xyvideo.module.task.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.module.task.data.TaskWrapBean
import com.mg.xyvideo.module.task.view.adapter.TaskItemAdapter

class TaskLayout : LinearLayout {

  var contentView: View
  var recyclerView: RecyclerView
  var imageView: ImageView
  var tvTitle: TextView
  /**
   * Assigned by initRecyclerView inside the constructor, so it is ready before setData can run.
   */
  lateinit var taskItemAdapter: TaskItemAdapter

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    orientation = VERTICAL
    contentView = View.inflate(context, R.layout.item_list_task_main, this)
    tvTitle = contentView.findViewById(R.id.tv_title)
    imageView = contentView.findViewById(R.id.iv_pic)
    recyclerView = contentView.findViewById(R.id.recycler_view)
    initRecyclerView(recyclerView)
    // Hidden by default, so an empty block never shows before data arrives.
    visibility = View.GONE
  }

  private fun initRecyclerView(view: RecyclerView) {
    view.layoutManager = LinearLayoutManager(view.context)
    taskItemAdapter = TaskItemAdapter()
    taskItemAdapter.setOnItemChildClickListener { _, _, _ -> }
    view.adapter = taskItemAdapter
  }

  fun setData(taskBean: TaskWrapBean?) {
    // A null wrapper, a null list or an empty list all hide the block again.
    if (taskBean == null || taskBean.taskList.isNullOrEmpty()) {
      visibility = View.GONE
      return
    }
    visibility = View.VISIBLE
    tvTitle.text = taskBean.taskName
    loadImage(imageView, taskBean.taskImgUrl)
    recyclerView.adapter = taskItemAdapter
    taskItemAdapter.setNewData(taskBean.taskList)
  }
}
