// Written by hand in place of the kotlin-android-extensions plugin's output for activity_task_main:
// each view of the layout as a property of the activity, found by its id.
package kotlinx.android.synthetic.main.activity_task_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.erongdu.wireless.views.appbar.ToolBar
import com.mg.xyvideo.R
import com.mg.xyvideo.module.task.view.TaskLayout
import com.mg.xyvideo.module.task.view.WatchVideoTaskLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sunfusheng.marqueeview.MarqueeView

/**
 * Gives any Activity typed getters for the views of the task screen's layout. There is no caching,
 * so every read calls findViewById again and searches whatever the activity shows at that moment.
 * The views are only found once setContentView has put this layout in place. Code that reads a
 * view often should keep it in a local.
 */
val Activity.toolBar: ToolBar get() = findViewById(R.id.toolBar)
val Activity.refresh_layout: SmartRefreshLayout get() = findViewById(R.id.refresh_layout)
val Activity.layout_notify: View get() = findViewById(R.id.layout_notify)
val Activity.tv_marquee: MarqueeView get() = findViewById(R.id.tv_marquee)
val Activity.iv_close_mar: View get() = findViewById(R.id.iv_close_mar)
val Activity.layout_money: View get() = findViewById(R.id.layout_money)
val Activity.tv_gold: TextView get() = findViewById(R.id.tv_gold)
val Activity.tv_money: TextView get() = findViewById(R.id.tv_money)
val Activity.tv_with_draw: View get() = findViewById(R.id.tv_with_draw)
val Activity.layout_rule: View get() = findViewById(R.id.layout_rule)
/**
 * A ConstraintLayout Group draws nothing itself; setting its visibility changes every view it
 * references.
 */
val Activity.goup_top: Group get() = findViewById(R.id.goup_top)
val Activity.layout_login: View get() = findViewById(R.id.layout_login)
val Activity.tv_login: TextView get() = findViewById(R.id.tv_login)
val Activity.iv_rule: ImageView get() = findViewById(R.id.iv_rule)
/**
 * The declared type is cast onto the found view, so it must match the class the layout gives this
 * id.
 */
val Activity.layoutWatchVideo: WatchVideoTaskLayout get() = findViewById(R.id.layoutWatchVideo)
val Activity.task_new: TaskLayout get() = findViewById(R.id.task_new)
val Activity.task_day: TaskLayout get() = findViewById(R.id.task_day)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
