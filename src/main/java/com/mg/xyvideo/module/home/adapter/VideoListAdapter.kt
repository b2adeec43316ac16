/*
 * Drives a vertical feed of video rows and ad rows on a RecyclerView. Each video row is bound to
 * an embedded player plus its like, comment, share, more and detail controls. Each ad row is bound
 * to a chain of ad requests that moves to the next candidate when one fails. The user actions
 * likeVideo, collectVideo, unlikeVideo and reportVideo record actionBean and actionPosition;
 * either the server call or the local applyAction then updates that bean and refreshes its row
 * with a payload, which bindPayload handles by redrawing only the praise controls. Playback
 * carries across rebinds through pendingPlayMap, pendingPosition and the refreshPending/forceMode
 * pair, and each of these is consumed by the next bind that matches it.
 */
package com.mg.xyvideo.module.home.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import anet.channel.util.ALog
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.erongdu.wireless.tools.log.Logger
import com.erongdu.wireless.tools.utils.ToastUtil
import com.luck.picture.lib.tools.ScreenUtils
import com.mg.extenstions.awaitResult
import com.mg.extenstions.launchTask
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.VideoCollectedIdSP
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ItemVideoHomeAdBinding
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.event.VideoLikeEvent
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.mg.xyvideo.module.smallvideo.ParamsStoreVideo
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.point.CollectionClickBuilder
import com.mg.xyvideo.point.VideoCollectBuilder
import com.mg.xyvideo.point.VideoPraiseBuilder
import com.mg.xyvideo.point.VideoUnlikeBuilder
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.ApkUtils
import com.mg.xyvideo.utils.ImageUtil
import com.mg.xyvideo.utils.JinPingVideoDB
import com.mg.xyvideo.utils.UIUtils
import com.mg.xyvideo.utils.VideoPlayerHelper
import com.mg.xyvideo.utils.binding.StringUtils
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import com.mg.xyvideo.views.dialog.VideoMoreDialogTwo
import com.mg.xyvideo.views.player.JiliadView
import com.mg.xyvideo.views.player.OnAdPlayComplainListener
import com.mg.xyvideo.views.player.VideoHomePlayer
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus

/**
 * The index argument is passed to every VideoMoreDialog this adapter opens. isLock sets the
 * initial lock mode, which hides the detail entry, tags the player with from "30" and stops ad
 * adapter positions from being updated during bind.
 */
class VideoListAdapter @JvmOverloads constructor(
    fragmentActivity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    data: List<VideoBean>?,
    private val index: Int,
    videoCatBean: VideoCatBean,
    isLock: Boolean = false
) : BaseMultiItemQuickAdapter<VideoBean, VideoListAdapter.Holder>(data),
    DefaultLifecycleObserver {
    private var itemBinding: ItemVideoHomeBinding? = null
    @JvmField
    var videoHomeItemListAdapter: VideoHomeItemListAdapter? = null

    /**
     * 当前要进行操作的VideoBean位置
     */
    private var actionPosition = 0

    /**
     * 当前要进行操作的VideoBean
     */
    private var actionBean: VideoBean? = null

    /**
     * 最近一次绑定的视频
     */
    private var playingBean: VideoBean? = null

    /**
     * item的点击事件
     */
    private var itemClickListener: IItemClick? = null

    /**
     * 分享到微信的回调
     */
    private var shareWechatCallback: IClickShareWechat? = null
    /**
     * A one-shot flag set by refreshPlayItem. The next video-row bind clears it and, when
     * forceMode is true, starts playback there.
     */
    private var refreshPending = false
    /**
     * True only when the last refreshPlayItem call passed state 4. Read only while refreshPending
     * is being consumed.
     */
    private var forceMode = false

    /**
     * Native ad objects returned by successful ad loads in showAd. resumeAds resumes them and
     * destroyAds destroys them and then empties the list.
     */
    private var adList: MutableList<NativeUnifiedADData> = ArrayList()
    /**
     * A queue of prefetched videos. pollNextBean takes from its head.
     */
    private val beanList = mutableListOf<VideoBean>()

    /**
     * 播放状态的暂存
     * key为position
     */
    val pendingPlayMap: MutableMap<Int, Boolean> = HashMap()
    private var currentPosition = -1

    /**
     * 播放进度的暂存
     * key为adapterPosition
     */
    private val playPositions = hashMapOf<Int, Long>()
    /**
     * Each video-row bind appends its player here so that resumeAds can call resumeAd on it.
     */
    private val players = mutableListOf<VideoHomePlayer>()
    private var from = ""
    /**
     * One flag shared by the inner lists of every row, so at most one inner-list page request is
     * in flight across the whole feed at a time.
     */
    var autoLoadMore = true
    // 待播放的位置
    private var pendingPosition = -1
    private var catBean: VideoCatBean? = null
    var lifecycleOwner: LifecycleOwner = lifecycleOwner
    private var lock = isLock
    private var activity: FragmentActivity? = null
    private var targetPosition: Int = -1
    /**
     * Chooses the from tag "12" instead of "11" for unlocked video rows. Set through
     * setAlternateSource.
     */
    private var useSecondSource = false

    companion object {
        private val LOG_TAG = VideoListAdapter::class.java.simpleName
        /**
         * Element 0 is compared in onViewRecycled. The whole array is passed to
         * AdAllHelper.requestAd.
         */
        private val AD_TYPES =
            arrayOf("98_creativity", "g_native", "11", "c_flow", "k_flow")

        /**
         * Returns the array itself, not a copy, so a write by a caller changes what showAd and
         * onViewRecycled see.
         */
        fun getAdTypes(): Array<String> {
            return AD_TYPES
        }

        fun getLogTag(): String {
            return LOG_TAG
        }
    }

    /**
     * catBean must be assigned before loadAnotherData runs, because that method reads
     * catBean!!.name. Item type 1 maps to the ad layout and type 2 to the video layout. These same
     * numbers choose the branches in convert and whether Holder.adBinding or Holder.binding
     * applies.
     */
    init {
        activity = fragmentActivity
        catBean = videoCatBean
        addItemType(1, R.layout.item_video_home_ad)
        addItemType(2, R.layout.item_video_home)
        loadAnotherData(10, videoCatBean.id)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Removes and returns the head of beanList, or null when it is empty. When two or fewer items
     * remain afterwards, it requests another page of 10 for the returned bean's category, or
     * category 0 if nothing was returned. Example: with 3 queued, the call returns one, leaves 2
     * and starts a load; with 0 queued, it returns null and loads category 0.
     */
    fun pollNextBean(): VideoBean? {
        var result: VideoBean? = null
        if (beanList.size > 0) {
            result = beanList[0]
            beanList.removeAt(0)
        }
        if (beanList.size <= 2) {
            loadAnotherData(10, result?.catId ?: 0)
        }
        return result
    }

    fun getBeanList(): List<VideoBean> {
        return beanList
    }

    /**
     * Works only when itemBinding has been set. In that case the player's page-resume hook runs
     * and then the shared VideoPlayerHelper resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (itemBinding != null) {
            if (itemBinding!!.player != null) {
                itemBinding!!.player.onPageResume()
                VideoPlayerHelper.resume()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    /**
     * Detaches from the lifecycle so a destroyed owner no longer calls into this adapter.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (itemBinding != null) {
            if (itemBinding!!.player != null) {
                itemBinding!!.player.onPageStop()
            }
        }
    }

    /**
     * Inflates through data binding and stores the binding under the R.id.item tag, which Holder
     * reads back. If inflate returns no binding, the base adapter's inflation is used and the tag
     * stays unset.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            mLayoutInflater,
            layoutResId,
            parent,
            false
        )
        if (viewBinding != null) {
            var view: View = viewBinding.root
            view.setTag(R.id.item, viewBinding)
            return view
        } else {
            return super.getItemView(layoutResId, parent)
        }
    }

    /**
     * All binds, including full ones, go through bindPayload so that payload refreshes can skip
     * the full convert.
     */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        bindPayload(holder, position, payloads)
    }

    /**
     * An empty payload list means a normal full bind through convert. Any payload, such as the
     * actionBean passed by applyAction, redraws only the praise icon, count and color from the
     * current data. Example: love "0" in dark mode first sets the light icon and color, then
     * replaces both with the dark ones. A love value other than "0" always gets the red icon and
     * theme color.
     */
    fun bindPayload(holder: Holder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            var bean = data[position]
            bean?.let {
                if ("0".equals(it.love)) {
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise
                        )
                    )
                    holder.binding.tvVideoPraise.text = it.loveCount.toString()
                    ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_1C1C1C)
                    if (ConstHelper.isDarkMode()) {
                        holder.binding.ivVideoPraise.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity!!,
                                R.mipmap.ic_video_praise_dark
                            )
                        )
                        ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_646464)
                    }
                } else {
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise_red
                        )
                    )
                    holder.binding.tvVideoPraise.text = it.loveCount.toString()
                    ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_theme)
                }
            }
        }
    }

    @SuppressLint("NewApi", "SetTextI18n")
    override fun convert(holder: Holder?, bean: VideoBean?) {
        val itemType = holder?.itemViewType

        // Locked lists skip this step, so their beans keep the ad adapter position they already
        // had.
        if (lock.not() && bean != null) {
            bean.updateAdAdapterPosition(holder!!.adapterPosition)
        }

        if (null != itemType && 1 == itemType) {
            if (lock) {
                // In lock mode both ad containers have their release handling disabled through
                // disableActionUp.
                holder!!.adBinding.itemVideoHomeGdtNativeUnifiedAdRootFl.disableActionUp()
                holder!!.adBinding.layoutAd.disableActionUp()
            }
            // Dark-mode theming for ad rows. The dim overlay appears only when the list is not
            // locked, and the light branch resets every tinted element so a recycled row does not
            // keep dark styling.
            holder!!.adBinding.layoutToDetail.visibility = if (lock) View.GONE else View.VISIBLE
            holder!!.adBinding.line.visibility = if (lock) View.GONE else View.VISIBLE
            holder.adBinding.imgDarkAlpha.visibility = View.GONE
            if (ConstHelper.isDarkMode()) {
                holder.adBinding.imgDarkAlpha.visibility = if (lock) View.GONE else View.VISIBLE
                holder.adBinding.layoutToDetail.setBackgroundResource(R.color.dark_theme_bg)
                holder.adBinding.layoutBottom.setBackgroundResource(R.color.dark_theme_bg)
                holder.adBinding.ivLookNum.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.iv_look_num_dark
                    )
                )
                holder.adBinding.ivVideoMore.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_more_dark
                    )
                )
                holder.adBinding.ivAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.img_action_dark
                    )
                )
                holder.adBinding.tvLookNum.setTextColor(ContextCompat.getColor(activity!!, R.color.color_646464))
            } else {
                holder.adBinding.layoutToDetail.setBackgroundResource(R.color.white)
                holder.adBinding.layoutBottom.setBackgroundResource(R.color.white)
                holder.adBinding.imgDarkAlpha.visibility = View.GONE
                holder.adBinding.ivLookNum.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.iv_look_num
                    )
                )
                holder.adBinding.ivVideoMore.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_more
                    )
                )
                holder.adBinding.ivAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.img_action
                    )
                )
                holder.adBinding.tvLookNum.setTextColor(ContextCompat.getColor(activity!!, R.color.color_1C1C1C))
            }
            if (bean != null) {
                // The ad chain always starts at candidate 0 on each bind.
                showAd(bean, holder.adapterPosition, holder!!.adBinding, 0)
            }
            // The view count for ad rows is random and changes on every bind: Math.random() *
            // 100000 truncated, so 0 to 99999 before formatting.
            holder.adBinding.tvLookNum.text =
                StringUtils.formatNum((Math.random() * 10 * 10000).toInt())
            holder.adBinding.ivVideoMore.setOnClickListener {
                val dialogTwo = VideoMoreDialogTwo.newInstance(bean, holder.adapterPosition)
                dialogTwo.show(
                    (activity as BaseActivity).supportFragmentManager,
                    VideoMoreDialog::class.java.simpleName
                )
                dialogTwo.setTypeClickListener(object : VideoMoreDialogTwo.TypeClickListener {
                    override fun onUnlike(videoBean: VideoBean, position: Int) {
                        // Removes by the position captured when the dialog opened and then redraws
                        // the whole list.
                        data.removeAt(position)
                        notifyDataSetChanged()
                    }

                    override fun onReport(videoBean: VideoBean, position: Int) {

                    }
                })
            }
        } else if (null != itemType && 2 == itemType) {
            if (null != bean) {
                // Normalizes the incentive flags before the player sees the bean. An incentiveRate
                // outside 0 to 99 clears both incentive flags, and so does a video id already
                // rewarded according to JiliadView.isRewarded. Example: a rate of 100 or -1 turns
                // the row into a plain video.
                if (null != bean.incentiveVideo && 1 == bean.incentiveVideo) bean.iscentiveVideo =
                    true
                if (bean.incentiveRate >= 100 || bean.incentiveRate < 0) {
                    bean.setIncentiveVideo(0)
                    bean.setIncentiveVideoShow(0)
                }
                if (JiliadView.isRewarded(mContext, bean.id.toString() + "")) {
                    bean.setIncentiveVideo(0)
                    bean.setIncentiveVideoShow(0)
                }
            }
            // The player receives the bean and its position, and a reference back to this adapter.
            holder!!.binding.player.setVideoBean(bean, holder.adapterPosition)
            holder.binding.player.setListAdapter(this)

            holder.binding.layoutToDetail.visibility = if (lock) View.GONE else View.VISIBLE
            holder.binding.tvTime.visibility = View.VISIBLE

            if (null != bean) {
                // The duration label is hidden only for incentive rows whose rate is exactly 0.
                if (bean.isIncentiveVideoShow && bean.incentiveRate == 0) {
                    holder.binding.tvTime.visibility = View.INVISIBLE
                }
            }

            holder.binding.tvTime.text = bean?.videoTime
            holder.binding.itemBottomBannerAdGroup.visibility = View.GONE

            // A recycled row may still hold the previous bottom banner. A banner view is destroyed
            // before the container is emptied so it does not keep running off screen.
            if (holder.binding.mainVideoItemBottomAdRootRl.childCount != 0) {
                val child = holder.binding.mainVideoItemBottomAdRootRl.getChildAt(0)
                if (child is UnifiedBannerView) {
                    child.destroy()
                }
                holder.binding.mainVideoItemBottomAdRootRl.removeAllViews()
            }

            holder.binding.tvVideoPraise.text = bean?.loveCount.toString()
            holder.binding.tvVideoComment.text = bean?.commentCount.toString()
            // From here on the bean must be non-null. The !! throws otherwise, and later code
            // relies on that.
            holder.binding.tvLookNum.text = StringUtils.formatNum(bean!!.watchCount)

            // The item click is passed to the player only when a listener exists and the audio URL
            // is not the empty string.
            if (null != itemClickListener && "" != bean.bsyAudioUrl) {
                holder.binding.player.setItemClick(itemClickListener)
            }

            holder.binding.ivWechatShare.visibility = View.VISIBLE
            holder.binding.llVideoListTitle.visibility = View.GONE
            holder.binding.llLookNum.visibility = View.VISIBLE
            playingBean = bean

            players.add(holder.binding.player)
            val videoHomePlayer = holder.binding.player
            videoHomePlayer.visibility = View.VISIBLE
            videoHomePlayer.mLayoutFullAdRoot.visibility = View.GONE
            holder.binding.player.setLock(lock)
            // The from tag depends on the mode: "30" when locked, otherwise "11" or "12" depending
            // on useSecondSource. The menu name is set only when unlocked.
            if (lock) {
                holder.binding.player.setFrom("30")
            } else {
                holder.binding.player.setMenuName(catBean!!.name)
                if (!useSecondSource) {
                    holder.binding.player.setFrom("11")
                } else {
                    holder.binding.player.setFrom("12")
                }


            }


            ImageUtil.loadImage(bean.bsyImgUrl, holder.binding.player.thumbImageView)
            // setTransitionName is guarded by an API check and also by catching NoSuchMethodError,
            // so an incompatible runtime skips the transition name and does not fail the bind.
            try {
                if (AndroidUtils.isAboveLollipop()) {
                    if (holder.binding.player != null) {
                        holder.binding.player.setTransitionName("player")
                    }
                }
            } catch (e: NoSuchMethodError) {

            }

            // Restores the saved progress for this video id into the player's duration display.
            // Any failure is ignored so the bind continues.
            try {
                holder.binding.player.setDuration(ParamsStoreVideo.getProgress(bean.id.toString() + ""))
                LogUtil.e("当前进度---- " + holder.binding.player.getmSeekBarDuration())
            } catch (e: Exception) {
            }

            val videoProxy = MyApplication.getProxy(activity!!)

            // A null source URL is passed to the proxy as an empty string.
            val proxyUrl = videoProxy.getProxyUrl(if (bean.bsyUrl == null) "" else bean.bsyUrl)
            holder.binding.player.setUp(proxyUrl, bean.title, Jzvd.SCREEN_NORMAL)
            holder.binding.player.setSource(10)
            holder.binding.player.setActivity(activity)
            holder.binding.player.setiVideoAdCloseCallback(VideoAdCloseCallback(holder.binding.player))
            // A true entry starts playback once and is removed. When the bean's gather data has
            // non-empty searchData, the inner list is also shown and scrolled to the bean's saved
            // videoListPosition.
            if (pendingPlayMap[holder.adapterPosition] != null) {
                if (pendingPlayMap[holder.adapterPosition] == true) {
                    holder.binding.player.startPlay()
                    pendingPlayMap.remove(holder.adapterPosition)
                    if (bean.videoGatherVoBean != null && bean.videoGatherVoBean?.searchData !=null &&!bean.videoGatherVoBean.searchData.isEmpty()) {
                        holder!!.binding.groupItemVideoList.visibility = View.VISIBLE
                        holder.binding.rvItemVideoList.scrollToPosition(bean.videoListPosition)
                    }
                }
            }
            // pendingPosition is reset before playback starts, so a later rebind of the same row
            // does not start playback again.
            if (pendingPosition == holder.adapterPosition) {
                pendingPosition = -1
                holder.binding.player.startPlay()
            }
            // The first video-row bind after refreshPlayItem consumes the flag, whichever row that
            // is. Playback is forced only for state 4 and only for videos that are not incentive
            // videos.
            if (refreshPending) {
                refreshPending = false
                if (forceMode && !bean.isIncentiveVideo) {
                    holder.binding.player.startPlay()
                }
            }
            val controller = createPlayController(holder.binding, this, bean, holder)
            holder.binding.player.setmController(controller)
            // The like-animation event with the icon's screen position is posted only when the
            // video is not yet liked. The like itself goes to the gather's switch bean when the
            // list is unlocked, the bean belongs to a gather and a switch bean exists; otherwise
            // it goes to the row's own bean.
            holder.binding.llVideoPraise.setOnClickListener {
                /** 喜欢的Event点赞判断   */
                if ("0" == bean.love) {
                    val posArray = IntArray(2)
                    it.getLocationOnScreen(posArray)
                    EventBus.getDefault()
                        .post(VideoLikeEvent(posArray[0].toFloat(), posArray[1].toFloat(), 2))
                }
                var swithVideoBean = bean.swithVideoBean
                if (lock.not() && bean.checkIsGatherId() && swithVideoBean != null) {
                    likeVideo(swithVideoBean, holder.adapterPosition)
                } else {
                    likeVideo(bean, holder.adapterPosition)
                }

            }
            // Ad rows ignore comment taps. The current playback position is read first, so the
            // detail screen opens at that point; position stays 0 if reading it fails.
            holder.binding.llVideoComment.setOnClickListener {
                if (bean.isAd) {
                    return@setOnClickListener
                }
                var position: Long = 0
                try {
                    position = holder.binding.player.currentPositionWhenPlaying
                    JZUtils.a(
                        activity, holder.binding.player.jzDataSource.a(),
                        position + 1000
                    )
                } catch (e: Exception) {
                }

                val gatherId = bean.gatherId
                var swithVideoBean = bean.swithVideoBean

                // Elvis binds tighter than the comparison, so this tests (gatherId compared to 0,
                // or 0 when null) > 0. Example: gatherId 5 gives 1 > 0, which opens the switch
                // bean and also reports a collection click. A null or 0 gatherId opens the row's
                // own bean.
                if (gatherId?.compareTo(0) ?: 0 > 0 && swithVideoBean != null) {


                    Jzvd.G()
                    ActivityHomeVideoDetail.start(
                        activity,
                        swithVideoBean,
                        catBean,
                        true,
                        position,
                        "20",
                        if (lock) "1" else "2",
                        holder.adapterPosition
                    )

                    UmengPointClick.onVideoDetailClick(
                        activity!!, "" + swithVideoBean.id, from,
                        if (TextUtils.isEmpty(swithVideoBean.catName)) "" else swithVideoBean.catName,
                        bean.catId.toString()
                    )

                    CollectionClickBuilder()
                        .setGatherId(swithVideoBean.gatherId)
                        .setGatherTitle(swithVideoBean.gatherTitle)
                        .setClickSource("4").report()
                } else {
                    Jzvd.G()
                    ActivityHomeVideoDetail.start(
                        activity,
                        bean,
                        catBean,
                        true,
                        position,
                        "20",
                        if (lock) "1" else "2",
                        holder.adapterPosition
                    )

                    UmengPointClick.onVideoDetailClick(
                        activity!!, "" + bean.id, from,
                        if (TextUtils.isEmpty(bean.catName)) "" else bean.catName,
                        bean.catId.toString()
                    )

                }
            }
            // The "more" dialog targets the switch bean for gather rows that have one, with a
            // share click reported for that bean's id. Its callbacks route to the same unlike,
            // report, like and collect methods used elsewhere, so state updates follow the
            // actionBean path.
            holder.binding.ivVideoMore.setOnClickListener {
                var swithVideoBean = bean.swithVideoBean

                val dialog = if (bean.checkIsGatherId() && swithVideoBean != null) {
                    UmengPointClick.onVideoShareClick(
                        activity!!, "1",
                        swithVideoBean.id.toString() + "",
                        "", ""
                    )

                    VideoMoreDialog.newInstance(swithVideoBean, holder.adapterPosition, 10, index, "1", false)
                } else {
                    UmengPointClick.onVideoShareClick(
                        activity!!,
                        "1",
                        bean.id.toString() + "",
                        "",
                        ""
                    )

                    VideoMoreDialog.newInstance(bean, holder.adapterPosition, 10, index, "1", false)
                }
                dialog.show(
                    (activity as BaseActivity).supportFragmentManager,
                    VideoMoreDialog::class.java.simpleName
                )
                dialog.setTypeClickListener(object : VideoMoreDialog.TypeClickListener {

                    override fun onUnlike(videoBean:VideoBean, position: Int) {
                        BToast.show(activity, "将减少此类型推荐")
                        unlikeVideo(videoBean, position)
                    }

                    override fun onReport(videoBean:VideoBean, position: Int) {
                        reportVideo(videoBean, position)
                    }

                    override fun onCancel() {

                    }

                    override fun onLike(videoBean:VideoBean, position: Int) {
                        likeVideo(videoBean, position)
                    }

                    override fun onCollect(videoBean:VideoBean, position: Int) {
                        collectVideo(videoBean, position)
                    }

                })
            }

            // When the inner list stops scrolling, reaching the last fully visible item while
            // moving forward loads "left" using the last item's totalWeight. Reaching the first
            // item while moving back loads "right" using the first item's totalWeight.
            // autoLoadMore is cleared before the request, so a second idle event cannot start
            // another one.
            // getVideosByHomePage sets it again once the page has come back or failed. The listener
            // of the row's earlier bind is dropped first.
            holder.binding.rvItemVideoList.clearOnScrollListeners()
            holder.binding.rvItemVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var isScrollingForward = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The list this listener was added to, not the row bound last.
                    val videoHomeItemListAdapter = recyclerView.adapter as VideoHomeItemListAdapter?
                    try {
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager?
                        if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisibleItemPosition =
                                layoutManager.findLastCompletelyVisibleItemPosition()
                            val itemCount = layoutManager.getItemCount()
                            var firstCompleteVisibleItemPosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition()

                            if (lastVisibleItemPosition == itemCount - 1 && isScrollingForward) {
                                if (autoLoadMore) {
                                    autoLoadMore = false
                                    val listData = videoHomeItemListAdapter!!.data
                                    if (listData == null || listData.isEmpty()) return
                                    var videoBean =
                                        listData[listData.size - 1]

                                    var totalWeight = videoBean.totalWeight
                                    loadHomePageVideos(
                                        videoHomeItemListAdapter,
                                        bean,
                                        "left",
                                        totalWeight,
                                        itemCount
                                    )
                                }
                            } else if (firstCompleteVisibleItemPosition == 0 && !isScrollingForward) {
                                if (autoLoadMore) {
                                    autoLoadMore = false
                                    val listData = videoHomeItemListAdapter!!.data
                                    if (listData == null || listData.isEmpty()) return
                                    var videoBean =
                                        listData[0]
                                    var totalWeight = videoBean.totalWeight
                                    loadHomePageVideos(
                                        videoHomeItemListAdapter,
                                        bean,
                                        "right",
                                        totalWeight,
                                        itemCount
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Forward means a positive horizontal delta. A scroll step with dx 0 counts as
                    // backward.
                    isScrollingForward = dx > 0
                }
            })
            // Change animations are turned off for the inner list so item updates redraw in place.
            val itemAnimator =
                holder.binding.rvItemVideoList.itemAnimator as SimpleItemAnimator?
            itemAnimator!!.supportsChangeAnimations = false
            // Posts the share event with a zero position and type 1, starts the share request and
            // reports the share click.
            holder.binding.ivWechatShare.setOnClickListener {
                /** 分享的Event点赞判断  */
                EventBus.getDefault().post(VideoLikeEvent(0.0f, 0.0f, 1))
                shareToWechat(bean)
                UmengPointClick.onVideoShareClick(activity!!, "1", "" + bean.id, "1", "1")
            }
            // Ad rows ignore the detail tap. Other rows open the detail screen with the live
            // player.
            holder.binding.layoutToDetail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (bean.isAd) {
                        return
                    }
                    openDetail(holder, bean, from)
                }
            })
            // Applies theme colors and icons for the whole row. This runs before the praise block
            // below because it sets the non-liked praise icon unconditionally, and the praise
            // block must be able to override it.
            if (ConstHelper.isDarkMode()) {
                holder.binding.imgDarkAlpha.visibility = if (lock) View.GONE else View.VISIBLE
                holder.binding.layoutToDetail.setBackgroundResource(R.color.dark_theme_bg)
                holder.binding.rvItemVideoList.setBackgroundResource(R.color.dark_theme_bg)
                holder.binding.layoutBottom.setBackgroundResource(R.color.dark_theme_bg)

                if (activity != null) {

                    holder.binding.ivLookNum.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.mipmap.iv_look_num_dark)
                    )
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise_dark
                        )
                    )
                    holder.binding.ivVideoComment.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_comment_dark
                        )
                    )
                    holder.binding.ivVideoMore.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_more_dark
                        )
                    )
                    holder.binding.ivVideoListTitle.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.iv_video_list_title_dark
                        )
                    )
                    holder.binding.tvLookNum.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.color_646464
                        )
                    )
                    holder.binding.tvVideoPraise.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.color_646464
                        )
                    )
                    holder.binding.tvVideoComment.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.color_646464
                        )
                    )
                    holder.binding.tvVideoListTitle.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.color_646464
                        )
                    )
                    holder.binding.tvVideoMore.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.color_646464
                        )
                    )
                    holder.binding.player.setDarkProgress(true)
                }
            } else {
                holder.binding.layoutToDetail.setBackgroundResource(R.color.white)
                holder.binding.rvItemVideoList.setBackgroundResource(R.color.white)
                holder.binding.layoutBottom.setBackgroundResource(R.color.white)
                holder.binding.imgDarkAlpha.visibility = View.GONE

                if (activity != null) {
                    holder.binding.ivLookNum.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.mipmap.iv_look_num)
                    )
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.mipmap.ic_video_praise)
                    )
                    holder.binding.ivVideoComment.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.mipmap.ic_video_comment)
                    )
                    holder.binding.ivVideoMore.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.mipmap.ic_video_more)
                    )
                    holder.binding.ivVideoListTitle.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.iv_video_list_title
                        )
                    )
                    holder.binding.tvLookNum.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.color_1C1C1C)
                    )
                    holder.binding.tvVideoPraise.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.color_1C1C1C)
                    )
                    holder.binding.tvVideoComment.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.color_1C1C1C)
                    )
                    holder.binding.tvVideoListTitle.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.color_1C1C1C)
                    )
                    holder.binding.tvVideoMore.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.color_1C1C1C)
                    )
                    holder.binding.player.setDarkProgress(false)
                }
            }

            // Sets the final praise state. A love value other than "0" always shows the red icon
            // and theme color, in both themes.
            if ("0" == bean.love) {
                if (ConstHelper.isDarkMode()) {
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise_dark
                        )
                    )
                    ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_646464)
                } else {
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise
                        )
                    )
                    ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_1C1C1C)
                }
            } else {
                holder.binding.ivVideoPraise.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_praise_red
                    )
                )
                ImageUtil.setTextColorRes(holder.binding.tvVideoPraise, R.color.color_theme)
            }
            // Rows that are not part of a gather show or hide the bottom banner group when the
            // player reports a complaint state.
            if (!bean.checkIsGatherId()) {
                holder.binding.player.setOnAdPlayComplainListener(object : OnAdPlayComplainListener {
                    override fun complainAd(isShow:Boolean) {
                        if (isShow) {
                            holder.binding.itemBottomBannerAdGroup.visibility = View.VISIBLE
                        } else {
                            holder.binding.itemBottomBannerAdGroup.visibility = View.GONE
                        }
                    }

                }, false)

            }

        } else {
            holder?.binding?.groupItemVideoList?.visibility = View.GONE
        }
    }


    /**
     * Stops with a toast when the sharing app is missing. Otherwise it fetches share info off the
     * main thread and passes the result, the bean and a fixed source label to the registered
     * callback, if one is set.
     */
    private fun shareToWechat(bean: VideoBean) {
        if (!ApkUtils.isWeChatInstalled(activity)) {
            ToastUtil.toast("请先安装微信")
            return
        }
        GlobalScope.launchTask {
            val data = RDClient.getService(CommonService::class.java)
                .shareInfo(
                    10,
                    bean.id,
                    bean.title,
                    bean.bsyImgUrl,
                    10,
                    bean.catId,
                    UserInfoStore.id
                )
                .awaitResult().data

            shareWechatCallback?.OnClickShareWechat(data, bean, "首页列表")
        }

    }

    /**
     * Calls super.addData directly. The overridden addData(bean) calls back into this method, so
     * calling it here would recurse without end.
     */
    fun addItem(bean: VideoBean) {
        prepareBean(bean)
        super.addData(bean)
    }


    /**
     * 加载更多视频到beanList
     * @param pageSize 页面大小
     * @param cat 类别
     */
    fun loadAnotherData(
        pageSize: Int,
        cat: Int
    ) {
        // The request type is "10" only when the category name matches the literal below, and "20"
        // otherwise. catBean must already be set.
        var type = "20"
        if ("推荐" == catBean!!.name) {
            type = "10"
        }
        GlobalScope.launchTask {

            getAnotherData(this@VideoListAdapter, cat, type, pageSize)
        }
    }


    /**
     * Uses the same type rule as loadAnotherData, but starts the replace request for the given
     * category.
     */
    fun replaceAnotherData(
        cat: Int
    ) {
        var type = "20"
        if ("推荐" == catBean!!.name) {
            type = "10"
        }
        GlobalScope.launchTask {
            getReplaceAnotherData(this@VideoListAdapter, type, cat)
        }
    }

    /**
     * The lock covers only building the map and launching the coroutine. The request runs after
     * this method returns, so the lock does not order the requests themselves. Example: gatherId
     * 42, step "left" and videoId 7 give {gatherId="42", step="left", totalWeight=…, videoId="7"}.
     */
    @Synchronized
    fun loadHomePageVideos(
        adapter: VideoHomeItemListAdapter?,
        videoBean: VideoBean,
        step: String,
        totalWeight: String,
        count: Int
    ) {
        var map = hashMapOf(
            "gatherId" to "" + videoBean.gatherId.toInt(),
            "step" to step,
            "totalWeight" to totalWeight,
            "videoId" to videoBean.id.toString()
        )
        GlobalScope.launchTask {
            getVideosByHomePage(
                this@VideoListAdapter,
                map, videoBean, step, adapter, count

            )
        }

    }


    /**
     * 防止滑动中或正在计算中出现故障
     */
    private fun removeItemDelayed(position: Int) {
        // Changing adapter data while RecyclerView is computing layout throws. In that case the
        // removal is posted to run after the current pass.
        if (recyclerView.isComputingLayout) {
            recyclerView.post {
                removeItem(position)
            }
        } else {
            removeItem(position)
        }
    }

    /**
     * Out-of-range positions, including -1, are ignored, so a delayed removal whose position is
     * already gone does nothing.
     */
    private fun removeItem(position: Int) {
        try {
            if (position > -1 && position < data.size) {
                data.removeAt(position)
                notifyItemRemoved(position)
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Clears the ad flags and resets the player's ad state only for beans whose ad type differs
     * from AD_TYPES[0] and that have no ad id. A position that cannot be resolved leaves the bean
     * unchanged.
     */
    override fun onViewRecycled(holder: Holder) {
        super.onViewRecycled(holder)
        try {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && position < data.size) {
                var bean = data[position]
                if (AD_TYPES[0] != bean?.getmAdType()
                    && null == bean.getmAdId()
                ) {
                    bean.setIsAd(false)
                    bean.setChangeAd(false)
                    holder.binding.player.resetAdState()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes every native ad object kept from showAd and the ad of every player recorded during
     * binds.
     */
    fun resumeAds() {
        if (adList != null) {
            for (data in adList) {
                data.resume()
            }
        }
        for (player in players) {
            player.resumeAd()
        }
    }

    /**
     * Destroys the native ad objects and then empties the list, so a later resumeAds call skips
     * them.
     */
    fun destroyAds() {
        if (adList != null) {
            for (data in adList) {
                data.destroy()
            }
        }
        adList.clear()
    }

    /**
     * The from value goes into detail-click analytics. When it equals "53", openDetail uses "53"
     * as the detail source.
     */
    fun setFrom(from: String) {
        this.from = from
    }

    fun setAlternateSource(useSecondSource: Boolean) {
        this.useSecondSource = useSecondSource
    }


    fun setItemClickListener(listener: IItemClick?) {
        itemClickListener = listener
    }

    fun setOnClickShareWechatListener(listener: IClickShareWechat?) {
        shareWechatCallback = listener
    }

    /**
     * 记录待播放的位置并刷新列表
     */
    fun setPendingPlayPosition(position: Int) {
        pendingPosition = position
        notifyDataSetChanged()
    }

    /**
     * Positions outside the data are ignored and set no flags. Example: refreshPlayItem(3, 4) with
     * 10 items sets refreshPending and forceMode and rebinds row 3; with state 2, forceMode is
     * false and playback is not forced.
     */
    fun refreshPlayItem(position: Long, state: Int) {
        if (position > -1 && position < data.size) {
            refreshPending = true
            forceMode = state == 4
            notifyItemChanged(position.toInt())
        }
    }

    /**
     * Reads the live playback position. If that is 0 for a visible incentive video, it adds the
     * saved progress for the video id. The source is "53" only when from is "53", and "20" for any
     * other value. The player view itself is handed to the detail screen together with the
     * position.
     */
    private fun openDetail(holder: Holder, bean: VideoBean, from: String) {
        var position: Long = 0
        try {
            position = holder.binding.player.currentPositionWhenPlaying;
            JZUtils.a(activity, holder.binding.player.jzDataSource.a(), position + 1000);
        } catch (e: java.lang.Exception) {

        }
        if (position == 0L && bean.isIncentiveVideoShow) {
            position += ParamsStoreVideo.getProgress(bean.id.toString() + "")
        }
        val source = if ("53" == from) "53" else "20"
        Jzvd.F()
        Jzvd.G()
        ActivityHomeVideoDetail.startWithPlayer(
            activity,
            holder.binding.player,
            bean,
            catBean,
            false,
            position,
            source,
            if (lock) "1" else "2",
            holder.adapterPosition
        )

        // The collection click is reported only for beans with a positive gatherId.
        if (bean.gatherId > 0) {
            CollectionClickBuilder()
                .setGatherId(bean.gatherId)
                .setGatherTitle(bean.gatherTitle)
                .setClickSource("4").report()

        }
        UmengPointClick.onVideoDetailClick(
            activity!!, "" + bean.id, from,
            if (TextUtils.isEmpty(bean.catName)) "" else bean.catName,
            bean.catId.toString()
        )
    }

    /**
     * Callback that a video row's player receives when a listener is set and the row's audio URL
     * is not empty.
     */
    interface IItemClick {
        /**
         * item点击回调
         */
        fun onItemClick(itemView: View?)
    }

    /**
     * Receives the fetched share info, which may be null, along with the bean and a source label.
     */
    interface IClickShareWechat {
        /**
         * 分享到微信
         */
        fun OnClickShareWechat(shareInfo: ShareInfo?, videoBean: VideoBean?, source: String?)
    }

    /**
     * Both getters read the same R.id.item tag. Only the one that matches the row's layout can be
     * used: adBinding for type 1 and binding for type 2. The other throws ClassCastException.
     */
    class Holder(view: View?) : BaseViewHolder(view) {

        val binding: ItemVideoHomeBinding
            get() = itemView.getTag(R.id.item) as ItemVideoHomeBinding

        val adBinding: ItemVideoHomeAdBinding
            get() = itemView.getTag(R.id.item) as ItemVideoHomeAdBinding


    }

    /**
     * The position is recorded before the null check, so a null bean still stores its progress and
     * then throws NullPointerException. A non-null bean is rebound through setData and therefore
     * through prepareBean.
     */
    fun updatePlayPosition(bean: VideoBean?, adapterPosition: Int, currentPos: Long) {
        playPositions.put(adapterPosition, currentPos)
        if (bean == null) {
            throw NullPointerException()
        }
        setData(adapterPosition, bean)
    }

    fun noop() {

    }

    /**
     * These overrides send each insert and replace through prepareBean, so the incentive flag and
     * the id registry stay in sync with the list data.
     */
    override fun addData(data: VideoBean) {
        addItem(data)
    }

    override fun addData(position: Int, data: VideoBean) {
        insertItem(position, data)
    }

    override fun setData(position: Int, data: VideoBean) {
        replaceItem(position, data)
    }

    /**
     * A null list is passed to the base class unchanged. Null elements are skipped by prepareBean.
     */
    override fun setNewData(data: MutableList<VideoBean>?) {
        data?.forEach { bean ->
            bean?.let { prepareBean(it) }
        }
        super.setNewData(data)
    }

    override fun addData(newData: MutableCollection<out VideoBean>) {
        newData.forEach { bean ->
            bean?.let { prepareBean(it) }
        }
        super.addData(newData)
    }

    /**
     * Records the target for applyAction and reports the like analytics, with like type 1 for
     * not-yet-liked and 2 for already-liked. Logged-in users go through the server with action
     * "20" or "50". Logged-out users get the same change applied locally at once.
     */
    fun likeVideo(bean: VideoBean?, position: Int) {
        bean ?: return
        this.actionBean = bean
        this.actionPosition = position

        VideoPraiseBuilder()
            .fillFromVideo(bean)
            .setTypeForVideo(bean, 1)
            .setLikeType(if ("0" == bean.love) 1 else 2)
            .setMenuName(catBean!!.name)
            .report()


        if (LoginUtils.isLoggedIn()) {
            if ("0" == bean.love) {
                updateCount(bean, "20", true)
                UmengPointClick.onVideoPraise(
                    activity!!, "" + bean.id,
                    if (TextUtils.isEmpty(bean.catName)) "" else bean.catName, bean.stringGatherId
                    , bean.gatherTitle, bean.checkIsGatherId()
                )
            } else {
                updateCount(bean, "50", true)

            }

        } else {
            if ("0" == bean.love) {
                applyAction(bean, "20")

                UmengPointClick.onVideoPraise(
                    activity!!, "" + bean.id,
                    if (TextUtils.isEmpty(bean.catName)) "" else bean.catName, bean.stringGatherId,
                    bean.gatherTitle, bean.checkIsGatherId()
                )
            } else {
                applyAction(bean, "50")
            }

        }
    }

    /**
     * Collecting always requires login. A logged-out user gets the login screen, and nothing
     * changes.
     */
    fun collectVideo(bean: VideoBean?, position: Int) {

        bean ?: return

        actionBean = bean
        actionPosition = position

        if ("0" == bean.collection) {
            updateCount(bean, "10", true)
            UmengPointClick.onVideoCollect(
                activity!!, "" + bean.id,
                if (TextUtils.isEmpty(bean.catName)) "" else bean.catName, bean.stringGatherId
                , bean.gatherTitle, bean.checkIsGatherId()
            )
        } else {
            updateCount(bean, "40", true)
        }
    }

    /**
     * Reporting does not require login. The count update is sent with action "70".
     */
    fun reportVideo(bean: VideoBean?, position: Int) {
        bean ?: return
        this.actionBean = bean
        this.actionPosition = position

        updateCount(bean, "70", false)
    }

    /**
     * Share counting does not require login. The count update is sent with action "30".
     */
    fun updateShareCount(bean: VideoBean?, position: Int) {
        bean ?: return
        this.actionBean = bean
        this.actionPosition = position

        updateCount(bean, "30", false)
    }

    /**
     * A logged-out user's unlike is applied locally by removing the row. The unlike analytics are
     * reported in both cases.
     */
    fun unlikeVideo(bean: VideoBean?, position: Int) {
        bean ?: return
        this.actionBean = bean
        this.actionPosition = position


        if (LoginUtils.isLoggedIn()) {
            updateCount(bean, "60", true)

        } else {
            applyAction(bean, "60")
        }
        UmengPointClick.onVideoUnlike(
            activity!!, "" + bean.id,
            if (TextUtils.isEmpty(bean.catName)) "" else bean.catName, bean.stringGatherId,
            bean.gatherTitle, bean.checkIsGatherId()
        )
        VideoUnlikeBuilder()
            .fillFromVideo(bean)
            .setVideoType(bean, 1)
            .setMenuName(catBean!!.name)
            .report()
    }

    /**
     * When needLogin is true and the user is not logged in, this opens login and returns. The user id is
     * read before the coroutine starts.
     */
    private fun updateCount(bean: VideoBean, action: String, needLogin: Boolean) {
        if (needLogin && !LoginUtils.isLoggedIn()) {
            LoginActivity.newInstance((activity as BaseActivity?)!!, false)
            return
        }
        // The user id is read here and not inside the coroutine, so a logout that happens while
        // the request runs does not change the id that is sent.
        val userId = UserInfoStore.id.toString() + ""
        GlobalScope.launchTask {
            updateCountAsync(this@VideoListAdapter, userId, bean, action)
        }
    }

    /**
     * Acts on actionBean and actionPosition, which the calling action method set, and not on bean.
     * bean is used only for the collect report. Example: loveCount 7 with "20" gives love "1" and
     * count 8, then a payload refresh of that row only. "60" removes the row and redraws
     * everything. Unknown codes do nothing.
     */
    fun applyAction(bean: VideoBean, action: String) {
        when (action) {
            "20" -> {
                actionBean!!.love = "1"
                actionBean!!.loveCount = (actionBean!!.loveCount + 1)
                notifyItemChanged(actionPosition, actionBean)
                BToast.show(activity, "点赞成功")
            }
            "50" -> {
                actionBean!!.love = "0"
                actionBean!!.loveCount = (actionBean!!.loveCount - 1)
                notifyItemChanged(actionPosition, actionBean)
                BToast.show(activity, "取消点赞成功")
            }
            "10" -> {
                actionBean!!.collection = "1"
                actionBean!!.collectionCount = (actionBean!!.collectionCount + 1)
                notifyItemChanged(actionPosition, actionBean)
                VideoCollectedIdSP.add(actionBean!!.id)
                BToast.show(activity, "收藏成功")
                VideoCollectBuilder()
                    .fromVideoBean(bean)
                    .withVideoBeanType(bean, 1)
                    .withMenuName(catBean!!.name)
                    .report()
            }
            "40" -> {
                actionBean!!.collection = "0"
                actionBean!!.collectionCount = (actionBean!!.collectionCount - 1)
                notifyItemChanged(actionPosition, actionBean)
                VideoCollectedIdSP.remove(actionBean!!.id)
                BToast.show(activity, "取消收藏成功")
            }
            "60" -> {
                data.removeAt(actionPosition)
                notifyDataSetChanged()
            }
            "70" -> {
                BToast.show(activity, "举报成功")
            }
        }
    }

    /**
     * A negative index is ignored. The pending play entry is stored even when position is past the end of
     * the data. setData rebinds the row, and that bind consumes the entry and starts playback.
     */
    fun onAdClosed(videoBean: VideoBean, position: Int) {
        if (position < 0) return
        // Clearing the ad flag first means the rebind that setData triggers treats the row as a
        // video.
        videoBean.setIsAd(false)
        pendingPlayMap.put(position, true)
        if (position < data.size) {
            setData(position, videoBean)
        }
    }

    /**
     * Starts or retries the ad chain for one row at candidate index count. The views are reset on
     * every call because retries reuse the same binding.
     */
    @Synchronized
    private fun showAd(
        bean: VideoBean,
        position: Int,
        binding: ItemVideoHomeAdBinding,
        count: Int
    ) {
        ALog.logcat.e("广告id===", bean.getmAdId() + "广告下标===" + count)
        binding.layoutAd.removeAllViews()
        binding.layoutAd.visibility = View.VISIBLE
        binding.itemVideoHomeGdtNativeUnifiedAdRootFl.visibility = View.GONE
        binding.itemHyrainbowAdFl.visibility = View.GONE
        binding.ivAdMask.visibility = View.VISIBLE
        binding.tvAdTitle.visibility = View.VISIBLE
        binding.tvAdTitle.text = ""
        binding.tvAction.visibility = View.VISIBLE
        binding.ivAdStart.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.tvAction.isEnabled = false
        var adRec: ADRec25? = null
        // A missing candidate list, or a count past its end, removes the row. Example: with 3
        // candidates, tries run at 0, 1 and 2, and the call at 3 removes the row.
        if (bean.advert25VoList == null) {
            removeItemDelayed(position)
            return
        }
        if (count >= bean.advert25VoList.size) {
            removeItemDelayed(position)
            return
        }
        if (null != bean.advert25VoList && bean.advert25VoList.size > 0 && count < bean.advert25VoList.size) {
            // The candidate at count is used only when the bean's current ADRec25 has an empty
            // adMapKey. Otherwise the stored record is requested again, and count still advances
            // so the chain stays bounded by the list size.
            adRec = if (TextUtils.isEmpty(bean.getADRec25().adMapKey)) {
                bean.advert25VoList[count]
            } else {
                bean.getADRec25()
            }
        }

        if (null != adRec) {
            bean.setAd(true)
            bean.setADRec25(adRec)
            bean.setmAdType(adRec.adType)
            bean.setmAdId(adRec.adId)
            // The ad box is sized to 16:9 of the screen width, using integer math. Example: a
            // width of 1080 gives a height of 1080*9/16 = 607.
            val lp = binding.layoutAd.layoutParams
            lp.width = ScreenUtils.getScreenWidth(mContext)
            lp.height = lp.width * 9 / 16

            // Template rendering draws into layoutAd. Every other render mode uses the unified
            // root inside the native container.
            val adContainer: ViewGroup? = if ("g_template_render" == adRec.render) {
                binding.layoutAd
            } else {
                binding.itemVideoHomeGdtNativeUnifiedAdRootFl
                    .findViewById<View>(R.id.gdt_native_unified_root_ll) as ViewGroup?
            }



            AdAllHelper.requestAd(
                mContext,
                adRec, binding.layoutAd,
                adContainer,
                object : AdAllListener {
                    // A native data result switches the row to the native container and keeps the
                    // data so it can be resumed and destroyed later.
                    override fun loadAdSuccessWithNativeUnifiedADData(
                        unifiedADData: NativeUnifiedADData,
                        adType: String?
                    ) {
                        binding.itemVideoHomeGdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                        binding.layoutAd.visibility = View.GONE
                        adList.add(unifiedADData)
                    }


                    // Load failure, unsupported type and render failure each move to the next
                    // candidate.
                    override fun loadAdFail(errorMsg: String?, adType: String?) {

                        bindAd(binding, count, position, bean)

                    }

                    override fun unSupportAdType() {

                        bindAd(binding, count, position, bean)

                    }

                    override fun renderAdFail(errorMsg: String?, adType: String?) {

                        bindAd(binding, count, position, bean)


                    }

                    /**
                     * 为btnTest绑定点击转发
                     * @param nodeList
                     */
                    override fun onAdViewsReady(nodeList: ArrayList<View>?) {
                        // The action area and the hover view forward their clicks to the ad's own
                        // btnTest view, so taps there count as taps on the ad's action button.
                        nodeList?.forEachIndexed { _, it ->
                            if (it != null && it.id == R.id.btnTest) {
                                binding.layoutAction.setOnClickListener(
                                    View.OnClickListener { _ -> it.performClick() }
                                )

                                binding.layoutToDetail.findViewById<View>(R.id.idActionHover)?.setOnClickListener(
                                    View.OnClickListener { _ -> it.performClick() }
                                )
                            }
                        }
                    }

                    // Dismissing the ad removes the whole row.
                    override fun dislike() {
                        removeItemDelayed(position)
                    }

                    override fun onAdMessage(adType: String?) {
                        // The detail-area click is cleared first. Only the "k_flow" type sets it
                        // again, where it forwards to the ad layout.
                        binding.layoutToDetail.setOnClickListener(null)
                        when (adType) {
                            "98_creativity" -> {
                                if (!TextUtils.isEmpty(adRec!!.title)) {
                                    binding.tvAdTitle.text = adRec!!.title
                                } else {
                                    binding.tvAdTitle.text = ""
                                }
                            }
                            "g_native" -> {
                                // An unknown or null render value is logged and otherwise changes
                                // nothing.
                                when (adRec!!.render ?: "") {
                                    "g_self_render" ->
                                        binding.tvTime.visibility = View.INVISIBLE

                                    "g_template_render" -> {
                                    }
                                    else -> Logger.e(
                                        LOG_TAG,
                                        "广点通渲染方式异常：" + adRec!!.render
                                    )
                                }
                            }
                            "11" -> {
                                // This type shows its own frame and enables the action button.
                                binding.itemHyrainbowAdFl.visibility = View.VISIBLE
                                binding.layoutAd.visibility = View.GONE
                                binding.tvAction.isEnabled = true
                            }
                            "k_flow" ->{
                                binding.layoutAd.visibility = View.VISIBLE
                                binding.tvAdTitle.visibility = View.VISIBLE
                                binding.layoutToDetail.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        binding.layoutAd.performClick()
                                    }
                                })
                            }
                            "c_flow" ->{
                                when (adRec!!.render) {
                                    "c_self_render" ->{
                                        binding.tvAction.isEnabled = true
                                    }
                                    "c_template_render" ->{
                                        // The template sizes itself instead of keeping the 16:9 box.
                                        binding.layoutAd.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                        binding.layoutAd.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        binding.tvTime.visibility = View.INVISIBLE
                                        binding.ivAdMask.visibility = View.INVISIBLE
                                        binding.tvAdTitle.visibility = View.INVISIBLE
                                    }



                                }
                            }

                        }


                    }

                }, AD_TYPES, if ("11" == bean.getmAdType()) binding.tvHyrainbowAdTitle else binding.tvAdTitle,
                binding.tvAction, binding.ivAdLogo, UIUtils.getScreenWidth(mContext)
            )


        } else {
            removeItemDelayed(position)
        }

    }

    /**
     * 当前广告失败时尝试列表中的下一个
     */
    @Synchronized
    private fun bindAd(binding: ItemVideoHomeAdBinding, count: Int, position: Int, bean: VideoBean) {
        // Retries with the next candidate. showAd shares this adapter's lock, and the lock is
        // reentrant, so the nested call does not block.
        showAd(bean, position, binding, count + 1)

    }

    /**
     * Copies incentiveVideo into the JinPing flag. An id is added to the JinPingVideoDB set only
     * when incentiveVideo is exactly 1.
     */
    private fun prepareBean(bean: VideoBean) {
        bean.setFlagJingpingVideo(bean.incentiveVideo)
        if ((null != bean.incentiveVideo) && (1 == bean.incentiveVideo)) {
            JinPingVideoDB.getVideoIds().add((bean.id).toString())
        }
    }

    /**
     * Calls the base class insert directly so that the overridden addData(position, bean) does not
     * call back into this method.
     */
    fun insertItem(position: Int, bean: VideoBean) {
        prepareBean(bean)
        super.addData(position, bean)

    }

    /**
     * Calls the base class set directly so that the overridden setData does not call back into
     * this method.
     */
    fun replaceItem(position: Int, bean: VideoBean) {
        prepareBean(bean)
        super.setData(position, bean)
    }
}
