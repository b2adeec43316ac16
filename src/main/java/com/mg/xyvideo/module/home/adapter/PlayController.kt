package com.mg.xyvideo.module.home.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.views.player.VideoHomePlayer

/**
 * What a video row does with its player: a collection row lists the collection's videos (a tap
 * plays one in the row), and at the end the row plays the next video of the feed's side queue.
 */
fun createPlayController(
    binding: ItemVideoHomeBinding, adapter: VideoListAdapter, bean: VideoBean, holder: VideoListAdapter.Holder
): VideoHomePlayer.Controller {
    val gather = bean.videoGatherVoBean?.searchData
    binding.groupItemVideoList.visibility = if (gather.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!gather.isNullOrEmpty()) {
        val itemAdapter = VideoHomeItemListAdapter(gather)
        itemAdapter.setOnItemClickListener { _, _, position ->
            val video = gather[position]
            bean.swithVideoBean = video
            bean.videoListPosition = position
            binding.player.setUp(MyApplication.getProxy(binding.root.context).getProxyUrl(video.bsyUrl ?: ""), video.title, Jzvd.SCREEN_NORMAL)
            binding.player.startPlay()
        }
        binding.rvItemVideoList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvItemVideoList.adapter = itemAdapter
        adapter.videoHomeItemListAdapter = itemAdapter
    }
    return object : VideoHomePlayer.Controller {
        override fun onComplete() {
            val at = holder.adapterPosition
            val next = adapter.pollNextBean() ?: return
            if (at < 0 || at >= adapter.data.size) return
            adapter.replaceItem(at, next)
            adapter.setPendingPlayPosition(at)
        }
    }
}
