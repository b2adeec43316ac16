/*
 * Edits the user's channel lists. onCreate parses the two JSON lists kept in SharedBaseInfo into
 * mine and offered. show rebuilds one TextView per channel, and each tap moves a channel from one
 * list to the other and then rebuilds both rows. The close button and a long tap both leave
 * through finish, which writes both lists back as JSON before the page closes.
 */
package com.mg.xyvideo.module.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoCatBean

/**
 * The channel editor: a tap on one of "my channels" (SharedBaseInfo.userChannel) moves it to the
 * offered ones (rencommendChannel) and back; "推荐" stays. Leaving saves both lists; a long tap on
 * a channel of mine leaves with it chosen (result extra [EXTRA_NAME]).
 */
class ChannelActivity : BaseActivity() {
    private val mine = mutableListOf<VideoCatBean>()
    private val offered = mutableListOf<VideoCatBean>()
    private lateinit var mineLayout: LinearLayout
    private lateinit var offeredLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)
        mineLayout = findViewById(R.id.ll_mine_channels)
        offeredLayout = findViewById(R.id.ll_recommend_channels)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        val type = object : TypeToken<List<VideoCatBean>>() {}.type
        // Gson gives null for a missing or empty stored list, so that list simply starts empty.
        mine += Gson().fromJson<List<VideoCatBean>>(SharedBaseInfo.getInstance().userChannel, type) ?: emptyList()
        offered += Gson().fromJson<List<VideoCatBean>>(SharedBaseInfo.getInstance().getRencommendChannel(), type) ?: emptyList()
        show()
    }

    /**
     * Both rows are cleared and rebuilt in full after every change, so the views always follow the
     * two lists in their current order.
     */
    private fun show() {
        mineLayout.removeAllViews()
        offeredLayout.removeAllViews()
        for (cat in mine) mineLayout.addView(item(cat, true))
        for (cat in offered) offeredLayout.addView(item(cat, false))
    }

    private fun item(cat: VideoCatBean, isMine: Boolean) = TextView(this).apply {
        text = cat.name
        textSize = 15f
        setPadding(36, 24, 36, 24)
        setOnClickListener {
            // A channel with id 0 never leaves my channels: a tap on it only rebuilds the views.
            if (isMine && cat.id != 0) {
                mine.remove(cat)
                // A new bean is stored instead of the tapped one, with the third value "2" for the
                // offered list; moving a channel back gives it "1".
                offered.add(VideoCatBean(cat.id, cat.name, "2"))
            } else if (!isMine) {
                offered.remove(cat)
                mine.add(VideoCatBean(cat.id, cat.name, "1"))
            }
            show()
        }
        // Only my channels answer a long tap, and returning true consumes it so no click follows.
        if (isMine) setOnLongClickListener {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_NAME, cat.name))
            finish()
            true
        }
    }

    override fun finish() {
        SharedBaseInfo.getInstance().setUserChannel(Gson().toJson(mine))
        SharedBaseInfo.getInstance().setRencommendChannel(Gson().toJson(offered))
        super.finish()
    }

    companion object {
        const val EXTRA_NAME = "name"
    }
}
