/*
 * Loads albums from CommonService.getVideoAlbumList one page at a time and shows each title in a
 * quick adapter row. load is the single entry for the first load, pull-to-refresh, load-more, a
 * tap on the state text and the album tab event. It picks the page number, shows the loading
 * animation over an empty list, and then replaces or appends rows. showResult then closes every
 * loading indicator and decides whether the state text appears.
 */
package com.mg.xyvideo.module.album

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.extenstions.awaitResult
import com.mg.extenstions.launch
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.databinding.FragAlubmBinding
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.model.AlbumBean
import com.mg.xyvideo.module.main.MainPageHelper
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The album tab: the albums a page at a time (pull to refresh, load more); a tap opens the album's
 * episode list. view_state tells that there are none or that they could not be had (a tap retries).
 * The tab tapped again refreshes the list.
 */
class AlbumFragment : BaseFragment() {
    private lateinit var binding: FragAlubmBinding
    /**
     * Number of the last page loaded; it changes only after a response has been read, never when
     * the request is sent.
     */
    private var page = 1
    private val adapter = object : BaseQuickAdapter<AlbumBean.Album, BaseViewHolder>(R.layout.item_album) {
        override fun convert(helper: BaseViewHolder, item: AlbumBean.Album) {
            helper.getView<TextView>(R.id.tv_title).text = item.title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_alubm, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val album = adapter.getItem(position) ?: return@setOnItemClickListener
            // Passes title, album_id and isNeedLock as extras; a null item from getItem opens
            // nothing.
            startActivity(Intent(requireContext(), AlbumListActivity::class.java)
                .putExtra("title", album.title).putExtra("album_id", album.id).putExtra("isNeedLock", album.isNeedLock))
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(true)

            override fun onLoadMore(refreshLayout: RefreshLayout) = load(false)
        })
        // A tap on the state text always reloads from page 1, whether it showed the empty text or
        // the retry text.
        binding.viewState.setOnClickListener { load(true) }
        binding.lottieAnimationView.setAnimation("anim/home_load_empty.json")
        load(true)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMainTab(event: EventRefreshMainTab) {
        if (event.tab == MainPageHelper.TAB_ALBUM) load(true)
    }

    private fun load(refresh: Boolean) {
        // After pages 1 and 2 have loaded, page is 2, so a load-more asks for 3 while a refresh
        // asks for 1 again.
        val next = if (refresh) 1 else page + 1
        binding.viewState.visibility = View.GONE
        // The animation only plays over an empty list; with rows on screen, the refresh header or
        // load-more footer shows the wait instead.
        if (adapter.data.isEmpty()) {
            binding.lottieAnimationView.visibility = View.VISIBLE
            binding.lottieAnimationView.playAnimation()
        }
        launch {
            val albums = RDClient.getService(CommonService::class.java).getVideoAlbumList(next)
                .awaitResult(exceptionsDo = { showResult(true) }, errDo = { showResult(true) }).data?.searchData.orEmpty()
            page = next
            // A refresh replaces all rows, so an empty first page clears the list and showResult
            // then shows the no-data text.
            if (refresh) adapter.setNewData(albums.toMutableList()) else adapter.addData(albums)
            showResult(false)
        }
    }

    /** Ends the refresh or load-more and the loading animation; with no albums, view_state tells why. */
    private fun showResult(failed: Boolean) {
        // Both finish calls run because this method serves refresh and load-more alike and does
        // not know which one started.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.lottieAnimationView.cancelAnimation()
        binding.lottieAnimationView.visibility = View.GONE
        val state = binding.viewState as TextView
        if (failed) state.setText(R.string.load_state_retry) else state.text = "暂无数据"
        // The state text shows only when the adapter holds no albums; a failed load-more over
        // existing rows keeps it hidden.
        binding.viewState.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
