package com.mg.xyvideo.module.home.adapter

import com.mg.xyvideo.views.player.VideoHomePlayer

/**
 * When an ad in a row's player closes, the row's video plays again (VideoListAdapter.onAdClosed).
 */
class VideoAdCloseCallback(private val player: VideoHomePlayer) {
    fun onAdClose() {
        val bean = player.videoBean ?: return
        player.listAdapter?.onAdClosed(bean, player.position)
    }
}
