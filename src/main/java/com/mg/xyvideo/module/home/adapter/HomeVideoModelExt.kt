package com.mg.xyvideo.module.home.adapter

import com.mg.extenstions.awaitResult
import com.mg.global.ADName
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

/*
 * The feed adapter's server calls (VideoListAdapter starts them in its coroutines).
 */

private fun randomVideos(cat: Int, type: String, pageSize: Int) = RDClient.getService(CommonService::class.java)
    .getRandomVideosAndAdvert(cat.toString(), type, "1", ADName.getAdPosition(), queryNumber = pageSize.toString())

/** Adds [pageSize] random videos of channel [cat] ([type]: "10" the recommend feed, "20" one channel) to the side queue. */
suspend fun getAnotherData(adapter: VideoListAdapter, cat: Int, type: String, pageSize: Int) {
    val list = randomVideos(cat, type, pageSize).awaitResult().data?.list ?: return
    (adapter.getBeanList() as MutableList<VideoBean>).addAll(list)
}

/** Replaces the side queue with a fresh batch of the channel's videos. */
suspend fun getReplaceAnotherData(adapter: VideoListAdapter, type: String, cat: Int) {
    val list = randomVideos(cat, type, 10).awaitResult().data?.list ?: return
    val queue = adapter.getBeanList() as MutableList<VideoBean>
    queue.clear()
    queue.addAll(list)
}

/**
 * Loads the collection videos after ("left", appended) or before ("right", put in front) those the
 * inner list of [videoBean]'s row shows. Once the page has come back or failed, the rows can page again.
 */
suspend fun getVideosByHomePage(
    adapter: VideoListAdapter, query: HashMap<String, String>, videoBean: VideoBean, step: String,
    itemAdapter: VideoHomeItemListAdapter?, count: Int
) {
    try {
        val body = RDClient.getService(CommonService::class.java).getVideosByHomePage(query).await()
        val list = body.data ?: return
        itemAdapter ?: return
        if ("left" == step) {
            itemAdapter.addData(list)
        } else {
            itemAdapter.data.addAll(0, list)
            itemAdapter.notifyItemRangeInserted(0, list.size)
        }
    } finally {
        adapter.autoLoadMore = true
    }
}

/** Sends the action ([action]: an updateCount opType) and, once the server has it, shows it on the row. */
suspend fun updateCountAsync(adapter: VideoListAdapter, userId: String, bean: VideoBean, action: String) {
    RDClient.getService(CommonService::class.java).updateCount(userId, bean.id.toString(), "1", action).awaitResult()
    withContext(Dispatchers.Main) { adapter.applyAction(bean, action) }
}
