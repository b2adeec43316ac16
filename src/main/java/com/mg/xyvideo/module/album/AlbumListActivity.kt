/*
 * Shows the videos of one album in a list that can be refreshed and paged, reading the album id,
 * title and lock flag from the launching intent. onCreate builds the views, shows a loading
 * animation and requests page 1. After that, the refresh layout's pull-to-refresh and load-more
 * callbacks call getData, which fetches a page, converts its entries into adapter items, and then
 * either replaces the list or appends to it. A scroll watcher reports each item as it becomes
 * visible, and item clicks open the video detail screen, going through a dialog first when locking
 * is on. EventBus events update a changed video in place or switch the lock flag.
 */
package com.mg.xyvideo.module.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mg.extenstions.awaitResult
import com.mg.extenstions.launch
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityAlbumBinding
import com.mg.xyvideo.event.PostSuccessEvent
import com.mg.xyvideo.module.album.bean.LockEvent
import com.mg.xyvideo.module.album.view.dialog.NotifyDialog
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.adapter.VideoHomeDetailAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoMultipleItem
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.point.VideoShowBuilder
import com.mg.xyvideo.point.VideoShowScrollWatch
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumListActivity : com.mg.xyvideo.common.ui.BaseActivity() {
    /**
     * Number of the last requested page: a refresh sets it to 1 and a load-more raises it by one.
     */
    var page = 1
    var albumId = ""
    var pageTitle = ""
    lateinit var binding: ActivityAlbumBinding
    lateinit var mAdapter: VideoHomeDetailAdapter
    /**
     * Reset before a refresh replaces the data and started again afterwards, so visibility reports
     * begin fresh for the new list.
     */
    lateinit var videoShowScrollWatch: VideoShowScrollWatch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album)
        initView()

        val loadView = binding.loadingView
        loadView.visibility = View.VISIBLE
        loadView.setAnimation("anim/home_load_empty.json")
        loadView.playAnimation()
        getData(true)
        // EventBus rejects a second registration of the same subscriber, so registration only
        // happens if it has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    /**
     * With isRefresh true, loading starts again from page 1 and the list is replaced; with false,
     * the next page is fetched and appended.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            // The page number advances before the request and goes back when the request fails,
            // so the next load-more asks for the same page again.
            page++
        }

        launch {
            val dataDeferred =
                RDClient.getService(CommonService::class.java).getVideoAlbumDetailList(page, albumId)

            // On an exception or an error response, the callbacks undo the page increment of a
            // load-more and close the matching refresh or load-more indicator.
            val result = dataDeferred.awaitResult(
                exceptionsDo = { if (!isRefresh) page--; showLoadResult(isRefresh) },
                errDo = { if (!isRefresh) page--; showLoadResult(isRefresh) }
            )

            // Ends the refresh or load-more indicator and hides the first-load animation once the
            // request has returned.
            showLoadResult(isRefresh)

            if (result.data != null) {
                // An empty page leaves the adapter untouched, even on refresh, so the items
                // already shown stay visible.
                if (result.data!!.searchData.isNullOrEmpty()) {
                    return@launch
                } else {
                    val list = ArrayList<VideoMultipleItem>()
                    for (entry in result.data!!.searchData) {
                        // Advert entries become type 8 items that wrap a VideoBean holding only
                        // the advert list, and all other entries become type 2 video items. For
                        // example, a page of [video, adv, video] yields items typed 2, 8, 2.
                        if (entry.type == "adv") {
                            val bean = VideoBean()
                            bean.setAdvert25VoList(entry.advertCodeVos)
                            list.add(VideoMultipleItem(8, bean))
                        } else {
                            list.add(VideoMultipleItem(2, entry.video))
                        }
                    }
                    if (isRefresh) {
                        videoShowScrollWatch.reset()
                        mAdapter.setNewData(list)
                        videoShowScrollWatch.start()
                    } else {
                        mAdapter.addData(list)
                    }
                }
            }

        }
    }

    /**
     * Only the first call hides the loading view; later calls find it already gone and only finish
     * the indicator.
     */
    private fun showLoadResult(isRefresh: Boolean) {
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        //加载动画消失
        val loadView = binding.loadingView
        if (loadView.visibility == View.VISIBLE) {
            loadView.cancelAnimation()
            loadView.visibility = View.GONE
        }
        binding.refreshLayout.visibility = View.VISIBLE
    }

    /**
     * Must run before getData, because it sets albumId, mAdapter and videoShowScrollWatch, which
     * getData uses.
     */
    private fun initView() {
        //专辑标题 album_id
        pageTitle = intent.getStringExtra("title")
        albumId = intent.getStringExtra("album_id")
        binding.titleBar.setTitle(pageTitle)
        binding.titleBar.bindActivity(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        val list = ArrayList<VideoMultipleItem>()
        mAdapter = VideoHomeDetailAdapter(this, list)
        // Locking is off unless the intent sets it; receiveEvent can change it later.
        mAdapter.isNeedLock = intent.getBooleanExtra("isNeedLock", false)

        videoShowScrollWatch = VideoShowScrollWatch(
            binding.recyclerView,
            object : VideoShowScrollWatch.OnWatchListener {
                override fun onShow(position: Int) {
                    // Positions outside the adapter data are ignored, so a position reported after
                    // the list has shrunk is never used as an index.
                    if (position < 0 || position >= mAdapter.data.size) {
                        return
                    }

                    val item: VideoMultipleItem? =
                        mAdapter.data[position]
                    if (item !== null) {
                        // Each visible item is reported with type 1 and source "11", using its
                        // list position as the sequence id.
                        VideoShowBuilder()
                            .fillFromVideo(item.getmVideoBean()!!)
                            .setType(1)
                            .setSource("11")
                            .setSeqId(position)
                            .report()
                    }
                }
            })

        binding.recyclerView.addOnScrollListener(videoShowScrollWatch)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item: VideoMultipleItem? = mAdapter.getItem(position)
            // Advert items (type 8) ignore clicks.
            if (item?.itemType == 8) return@setOnItemClickListener
            item?.getmVideoBean()?.let {
                //专辑id
                it.album_id = albumId
                it.album_name = pageTitle

                // The item at position 0 always opens directly; later items go through
                // NotifyDialog first when locking is on.
                if (position != 0) {
                    //弹窗是否需要跳转
                    if (mAdapter.isNeedLock) {
                        val dialog = NotifyDialog()
                        dialog.lookTo(dialog.lookType())
                        // The detail screen opens only when the dialog reports true, and the
                        // observer is tied to this activity's lifecycle.
                        dialog.lookResult().observe(this, Observer<Boolean> { isLook ->
                            if (isLook) {
                                ActivityHomeVideoDetail.start(this, it, "71", false, "11", position)
                                UmengPointClick.albumClick(this, it.album_id, "12", it.album_name)
                            }
                        })

                        dialog.showDialog(supportFragmentManager)
                        // Skips the direct navigation below, so a locked item opens only through
                        // the dialog result.
                        return@let
                    }
                }
                ActivityHomeVideoDetail.start(this, it, "71", false, "11", position)
                UmengPointClick.albumClick(binding.recyclerView.context, it.album_id, "12", it.album_name)
            }
        }

        binding.recyclerView.adapter = mAdapter
        // Shown by the adapter while its data list is empty.
        val view = LayoutInflater.from(binding.recyclerView.context).inflate(R.layout.item_comment_empty, null)
        view.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        mAdapter.emptyView = view


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData(true)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so this activity receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread. Only video type 10 is
     * handled: the first item whose bean id matches the posted video takes the new bean and is
     * redrawn through setData.
     */
    @Subscribe
    fun onPostSuccessEvent(event: PostSuccessEvent) {
        if (event.mVideoType == 10) {
            val postBean = event.mVideo
            val list = mAdapter.data

            for (index in 0 until list.size) {
                val item = list[index]
                val bean = item.getmVideoBean()
                if (bean != null && bean.id == postBean.id) {
                    item.setmVideoBean(postBean)
                    mAdapter.setData(index, item)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(lockEvent: LockEvent) {
        val lock: Boolean = lockEvent.isNeedLock
        // When the flag is unchanged there is nothing to redraw; otherwise every row is rebound so
        // the new lock state shows.
        if (lock == mAdapter.isNeedLock) {
            return
        }
        mAdapter.isNeedLock = lockEvent.isNeedLock
        mAdapter.notifyDataSetChanged()
    }
}
