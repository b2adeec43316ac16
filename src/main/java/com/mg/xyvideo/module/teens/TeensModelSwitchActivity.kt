/*
 * Reads the stored teens switch once in onCreate and shows the matching state and button text. A
 * tap stores the opposite value, posts TeensModeChangeEvent, opens SplashAct with CLEAR_TOP and
 * closes this page, so the app starts over in the new mode.
 */
package com.mg.xyvideo.module.teens

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.SplashAct
import org.greenrobot.eventbus.EventBus

/**
 * Switches teens mode on or off; the app then starts again from the splash in the new mode.
 */
class TeensModelSwitchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teens_switch)
        // Only 1 counts as on. Any other stored value shows as off, and a tap then stores 1.
        val on = SharedBaseInfo.getInstance().localTeensModelSwitch == 1
        findViewById<TextView>(R.id.tv_teens_state).setText(if (on) R.string.teens_state_on else R.string.teens_state_off)
        findViewById<TextView>(R.id.btn_teens_switch).apply {
            setText(if (on) R.string.teens_exit else R.string.teens_enter)
            setOnClickListener {
                // on was read at creation, so the tap flips the value that was shown, not one read
                // again.
                SharedBaseInfo.getInstance().localTeensModelSwitch = if (on) 0 else 1
                EventBus.getDefault().post(TeensModeChangeEvent())
                // With CLEAR_TOP, activities above an existing SplashAct in the task are closed.
                startActivity(Intent(this@TeensModelSwitchActivity, SplashAct::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        }
    }

    companion object {
        fun start(activity: android.app.Activity) {
            activity.startActivity(Intent(activity, TeensModelSwitchActivity::class.java))
        }
    }
}
