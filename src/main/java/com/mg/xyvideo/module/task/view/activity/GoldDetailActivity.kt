/*
 * Loads the gold log from the task host through CommonService and shows it in a BaseQuickAdapter
 * list inside a SmartRefreshLayout. The first load, the pull-down and load-more all share the page
 * counter. getData always asks for the current page and advances it only on success, so each
 * load-more fetches the page after the last one received.
 */
package com.mg.xyvideo.module.task.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.erongdu.wireless.tools.utils.ToastUtil
import com.erongdu.wireless.views.appbar.ToolBar
import com.mg.arch.addDisposable
import com.mg.xyvideo.R
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.GoldDetailBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.response.JBDResponseTransformer
import io.reactivex.functions.Consumer

/**
 * The gold-detail page of the task centre: the signed-in user's gold log, newest first, a page at
 * a time (scrolling to the end loads the next page; a short page is the last; a pull-down loads
 * it again from its first page).
 */
class GoldDetailActivity : AppCompatActivity() {
    private val pageSize = 20
    /**
     * This is the next page to request. The pull-down sets it back to 1 so the answer replaces the
     * list.
     */
    private var page = 1
    private lateinit var refreshLayout: SmartRefreshLayout
    private val adapter = object : BaseQuickAdapter<GoldDetailBean, BaseViewHolder>(R.layout.item_gold_detail) {
        override fun convert(helper: BaseViewHolder, item: GoldDetailBean) {
            helper.getView<TextView>(R.id.tv_content).text = item.content
            helper.getView<TextView>(R.id.tv_time).text = item.createTime
            // Only positive amounts get a plus sign, so 5 shows as +5, while -3 and 0 print as
            // they are.
            helper.getView<TextView>(R.id.tv_gold).text = (if (item.gold > 0) "+" else "") + item.gold
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_detail)
        findViewById<ToolBar>(R.id.title_bar).apply {
            setTitle("金币明细")
            bindActivity(this@GoldDetailActivity)
        }
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        refreshLayout = findViewById(R.id.refresh_layout)
        // Load-more leaves page unchanged, because the last successful load already advanced it.
        refreshLayout.setOnLoadMoreListener { getData() }
        refreshLayout.setOnRefreshListener {
            page = 1
            getData()
        }
        getData()
    }

    private fun getData() {
        // The subscription is handed to addDisposable with this activity as its owner.
        addDisposable(JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK).create(CommonService::class.java)
                .getUserGoldLogList(UserInfoStore.id, AndroidUtils.getPackageName(this), page, pageSize)
                .compose(JBDResponseTransformer.handleResult<List<GoldDetailBean>>())
                .subscribe(Consumer {
                    // Both spinners are stopped whichever gesture started the request, so neither
                    // stays on.
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                    // Page 1 replaces the rows, so a pull-down drops the old list; later pages are
                    // appended.
                    if (page == 1) adapter.setNewData(it) else adapter.addData(it)
                    // The counter is advanced here only. After a failure page stays the same, so
                    // the next attempt asks for the same page again.
                    page++
                    refreshLayout.b(it.size >= pageSize)
                }, Consumer {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                    ToastUtil.a(R.string.tip_net_error)
                }), this)
    }
}
