/*
 * Inflates the mine page and binds its dark-mode switch to the stored flag. The switch starts from
 * SharedBaseInfo, and each change writes the flag back and posts an EventSlideDark for subscribers
 * to react to.
 */
package com.mg.xyvideo.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.event.EventSlideDark
import org.greenrobot.eventbus.EventBus

/**
 * The "mine" tab's page: its switch turns the dark mode on and off.
 */
class MineFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_mine, container, false).apply {
            findViewById<SwitchCompat>(R.id.sw_dark).apply {
                isChecked = SharedBaseInfo.getInstance().isOpenDark
                // The listener is attached after isChecked is set, so setting the starting state
                // posts no event.
                setOnCheckedChangeListener { _, checked ->
                    SharedBaseInfo.getInstance().isOpenDark = checked
                    EventBus.getDefault().post(EventSlideDark())
                }
            }
        }
}
