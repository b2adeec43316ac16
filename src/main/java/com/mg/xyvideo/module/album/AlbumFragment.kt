package com.mg.xyvideo.module.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.databinding.FragAlubmBinding

/**
 * The album tab's page (its album list comes with the album screens' own issue).
 */
class AlbumFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragAlubmBinding>(inflater, R.layout.frag_alubm, container, false).root
}
