/*
 * Loads and shows one home channel's feed. onViewCreated reads the channel and index from the
 * arguments, builds the adapter and the scroll and share hooks, starts the first load and
 * registers for events, which onDestroyView unregisters. load chooses one of four HomeVideoModel
 * calls by teens mode and by whether the channel id is 0. Only the recommend call carries the
 * videoDuty and lastCatId cursors saved from the previous page. A refresh clears those cursors and
 * replaces the rows, a load-more appends them, and either outcome ends the refresh header and
 * load-more footer through finish.
 */
package com.mg.xyvideo.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.event.EventOpenDark
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.event.EventScroll
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.home.data.FirstVideosListBean
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.home.viewModel.HomeVideoModel
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainPageHelper
import com.mg.xyvideo.module.share.ShareDialog
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.mg.xyvideo.network.RequestCallBack
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * One home channel page: the channel's feed in a VideoListAdapter, a pull refreshes it and the end
 * of the list loads the next page. "推荐" (id 0) pages through the recommend feed, other channels
 * through their own; in teens mode both come from the teens lists. A dark mode switch rebinds the rows;
 * the home tab tapped again refreshes the channel shown.
 */
class FragHomeVideo : Fragment() {
    private lateinit var cat: VideoCatBean
    private lateinit var refreshLayout: SmartRefreshLayout
    private var adapter: VideoListAdapter? = null
    private val model = HomeVideoModel()
    /**
     * videoDuty and lastCatId are copied from each page that has data and sent back with the next
     * recommend request. A refresh empties both first, and a missing value in the response is
     * stored as empty.
     */
    private var videoDuty = ""
    private var lastCatId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_home_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cat = requireArguments().getSerializable(ARG_CAT) as VideoCatBean
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts on an empty list of its own; rows arrive only through setNewData and
        // addData in load.
        adapter = VideoListAdapter(requireActivity(), viewLifecycleOwner, ArrayList(), requireArguments().getInt(ARG_INDEX), cat)
        recyclerView.adapter = adapter
        // The home shows its task entrance on the first scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Posts on every scroll step with vertical movement, not just once; the layout
                // pass calls onScrolled with dy 0, which this check ignores.
                if (dy != 0) EventBus.getDefault().post(EventScroll())
            }
        })
        // A row's WeChat icon fetches the video's share info; the share sheet then offers the platforms.
        adapter!!.setOnClickShareWechatListener(object : VideoListAdapter.IClickShareWechat {
            override fun OnClickShareWechat(shareInfo: ShareInfo?, videoBean: VideoBean?, source: String?) {
                // requireActivity throws once the fragment is detached, so isAdded is checked
                // first. After a share, indexOf finds the bean's current row, or gives -1 if the
                // list no longer holds it.
                if (shareInfo != null && videoBean != null && isAdded) ShareDialog.show(requireActivity(), shareInfo, videoBean, source.orEmpty()).onShare = {
                    adapter?.let { it.updateShareCount(videoBean, it.data.indexOf(videoBean)) }
                }
            }
        })
        refreshLayout = view.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(true)

            override fun onLoadMore(refreshLayout: RefreshLayout) = load(false)
        })
        load(true)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenDark(event: EventOpenDark) {
        adapter?.notifyDataSetChanged()
    }

    /** The pager marks the channel shown as visible to the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMainTab(event: EventRefreshMainTab) {
        if (event.tab == MainPageHelper.TAB_HOME && userVisibleHint) load(true)
    }

    private fun load(refresh: Boolean) {
        if (refresh) {
            videoDuty = ""
            lastCatId = ""
        }
        // Teens mode needs both the server switch and the local switch at 1; either alone gives
        // the normal feed.
        val teens = SharedBaseInfo.getInstance().netTeensModelSwitch == 1 && SharedBaseInfo.getInstance().localTeensModelSwitch == 1
        // For example, with teens mode off, channel 0 takes the recommend call with its cursors,
        // while a channel with id 5 takes getFirstVideoListTwoCall(cat).
        val call = when {
            teens && cat.id == 0 -> model.getFirstVideoListThreeTeensCall()
            teens -> model.getFirstVideoListTwoTeensCall(cat)
            cat.id == 0 -> model.getFirstVideoListThreeCall(cat.id.toString(), UserInfoStore.id.toString(), ADName.getAdPosition(), "2", videoDuty, lastCatId)
            else -> model.getFirstVideoListTwoCall(cat)
        }
        call.enqueue(object : RequestCallBack<HttpResult<FirstVideosListBean>>() {
            override fun onSuccess(call: Call<HttpResult<FirstVideosListBean>>, response: Response<HttpResult<FirstVideosListBean>>) {
                // finish runs before the body is read, so the header and footer close even when
                // the early returns below skip the data.
                finish()
                // A response without data leaves the cursors untouched; a page without a list
                // still updates them but leaves the rows as they were.
                val page = response.body()?.data ?: return
                videoDuty = page.videoDuty ?: ""
                lastCatId = page.lastCatId ?: ""
                val list = page.list ?: return
                if (refresh) adapter?.setNewData(list) else adapter?.addData(list)
            }

            // A failure leaves rows and cursors as they were, so the next pull or load-more sends
            // the same arguments again.
            override fun onFailure(call: Call<HttpResult<FirstVideosListBean>>, t: Throwable) {
                super.onFailure(call, t)
                finish()
            }
        })
    }

    private fun finish() {
        // A response that comes after the fragment has left its activity skips the refresh layout
        // calls.
        if (!isAdded) return
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /** A page the user leaves stops its video. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) Jzvd.G()
    }

    companion object {
        private const val ARG_CAT = "cat"
        private const val ARG_INDEX = "index"

        @JvmStatic
        fun newInstance(cat: VideoCatBean, index: Int): Fragment = FragHomeVideo().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CAT, cat)
                putInt(ARG_INDEX, index)
            }
        }
    }
}
