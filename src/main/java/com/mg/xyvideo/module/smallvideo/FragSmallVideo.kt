/*
 * Loads small videos page by page into a BaseQuickAdapter list inside a SmartRefreshLayout. A
 * refresh replaces the rows, a load-more appends to them, and both end by stopping the spinners.
 * Each load runs in a coroutine that asks CommonService for the list with the user id and the ad
 * name. The fragment is registered on EventBus only between onCreateView and onDestroyView, and a
 * refresh event for the video tab starts a fresh load.
 */
package com.mg.xyvideo.module.smallvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.extenstions.awaitResult
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.video.SmallVideoPlayer
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainPageHelper
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The small-video tab's list page: the small videos a page at a time (pull to refresh, load more;
 * the videos shown are sent as excludeIds), each row played in a SmallVideoPlayer. The tab tapped
 * again refreshes the list.
 */
open class FragSmallVideo : BaseFragment() {
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * convert runs each time a row is bound, so a recycled player is set up again with the new
     * row's video.
     */
    private val adapter = object : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_small_video) {
        override fun convert(helper: BaseViewHolder, item: VideoBean) {
            helper.getView<TextView>(R.id.tv_title).text = item.title
            helper.getView<SmallVideoPlayer>(R.id.player).apply {
                // A null bsyUrl becomes an empty string, so a row without an address still gets a
                // player set up.
                setUp(item.bsyUrl.orEmpty(), item.title, Jzvd.SCREEN_NORMAL)
                videoBean = item
                source = "小视频列表"
                // mPos takes the row's layout position at the moment of binding.
                mPos = helper.layoutPosition
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_home_video, container, false).apply {
            findViewById<RecyclerView>(R.id.recycler_view).also {
                it.layoutManager = LinearLayoutManager(inflater.context)
                it.adapter = adapter
            }
            refreshLayout = findViewById(R.id.refresh_layout)
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) = load(true)

                override fun onLoadMore(refreshLayout: RefreshLayout) = load(false)
            })
            // The first page loads as soon as the view is built, before any pull.
            load(true)
            // EventBus refuses a second registration of the same subscriber, so this must stay
            // paired with the unregister in onDestroyView.
            EventBus.getDefault().register(this@FragSmallVideo)
        }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMainTab(event: EventRefreshMainTab) {
        // Only the video tab's refresh reloads; events for the other tabs are ignored.
        if (event.tab == MainPageHelper.TAB_VIDEO) load(true)
    }

    private fun load(refresh: Boolean) {
        // Example: with rows of ids 5 and 9 loaded, a load-more sends "5,9", while a refresh sends
        // no ids.
        val shown = if (refresh) "" else adapter.data.joinToString(",") { it.id.toString() }
        launch {
            // A null data or list gives an empty list, so a refresh that gets nothing clears the
            // rows; the error paths stop the spinners.
            val videos = RDClient.getService(CommonService::class.java)
                .getSmallVideoListNew(UserInfoStore.id.toString(), ADName.smallVideoDetail, excludeIds = shown)
                .awaitResult(exceptionsDo = { finish() }, errDo = { finish() }).data?.list.orEmpty()
            // setNewData replaces every row, while addData appends after the last one.
            if (refresh) adapter.setNewData(videos.toMutableList()) else adapter.addData(videos)
            finish()
        }
    }

    /**
     * Both spinners are stopped because this one method ends a refresh and a load-more alike.
     */
    private fun finish() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /** A page the user leaves stops its video. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) Jzvd.G()
    }
}
