package com.mg.xyvideo.module.task.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The task screens' action button. */
class TaskBtnView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
