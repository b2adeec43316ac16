package com.mg.xyvideo.module.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.databinding.FragHomeBinding
import com.mg.xyvideo.module.home.viewControl.FragHomeCtrl
import com.mg.xyvideo.module.main.ChannelActivity

/**
 * The home tab: channel tabs, search, top ad, tips and the channel pages (FragHomeCtrl), with the
 * task entrance over them. Back from the channel editor, the chosen (or the last) channel shows.
 */
class FragHome : BaseFragment() {
    private var ctrl: FragHomeCtrl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragHomeBinding.inflate(inflater, container, false)
        ctrl = FragHomeCtrl(binding, requireActivity(), this)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) ctrl?.selectCategory(data?.getStringExtra(ChannelActivity.EXTRA_NAME) ?: "")
    }

    override fun onDestroyView() {
        ctrl?.disposeAll()
        super.onDestroyView()
    }
}
