/*
 * Decides whether to show an interstitial ad and, if so, requests each ad record from the ad-list
 * service in order until one loads. loadTablePlaqueAd gates on checkTableAdFrequency and counts
 * shows under a caller-supplied preference key through showTableAdAt. loadTablePlaqueAdV2 caches
 * the list, gates on a daily show log stored as JSON in insertAdDataJsonBean, and hands off to
 * showHomeCateSwitchAd. On both paths the first record's settings decide whether anything is
 * shown. A failed or unsupported record moves the request on to the next index.
 */
package com.mg.xyvideo.adviewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.adviewmodel.bean.InserAdShowLogBean
import com.mg.xyvideo.adviewmodel.bean.toJson
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.utils.log.LogUtil
import com.wittyneko.base.utils.dateDiff
import java.text.SimpleDateFormat
import java.util.Date

class TablePlaqueADViewModel : ViewModel() {

    /**
     * Backed by the JBDSharePreferenceUtil delegate under this key, with an empty default meaning
     * no show log yet; the V2 path reads and rewrites it as the JSON form of InserAdShowLogBean.
     */
    var insertAdDataJsonBean: String by JBDSharePreferenceUtil("INSERTED_AD_DIALOG_INFO", "")

    /**
     * Filled only by loadTablePlaqueAdV2, and refilled only while empty, so after the first
     * non-empty response later V2 calls on this ViewModel skip the network request.
     */
    var adListCache: ArrayList<ADRec25> = ArrayList()

    /**
     * @param adName 广告类型（默认是插屏广告，传参值来自ADName类）
     * @param tag 记录插屏广告展示次数的sp的key
     */
    fun loadTablePlaqueAd(activity: BaseActivity, adName: String = ADName.tablePlaqueAd, tag: String = "") {
        // An empty or null data list ends the coroutine with a log line and nothing shown.
        viewModelScope.launch {
            val adListResult = RDClient.getService(CommonService::class.java).advertList(adName,
                    permission = AndroidUtils.getDeviceFlag(MyApplication.getInstance(), true))
                    .await()
            val adList = adListResult.data
            if(adList.isNullOrEmpty()) {
                LogUtil.e("插屏广告数据为空")
                return@launch
            }
            // Only the first record's maxShowNum feeds the frequency check, although showTableAdAt
            // may go on to try later records.
            if(checkTableAdFrequency(adName, adList.first().maxShowNum)) {
                showTableAdAt(activity, adList, spKey = tag)
            }
        }
    }

    /**
     * 广告请求方法
     * @param adName 广告类型（默认是插屏广告，传参值来自ADName类）
     * @param tag 记录插屏广告展示次数的sp的key
     */
    fun loadTablePlaqueAdV2(activity: BaseActivity, adName: String = ADName.tablePlaqueAd, tag: String = "") {
        // With an empty cache the check runs inside the coroutine after the list is stored; with a
        // filled cache it runs at once on the calling thread.
        if(adListCache.size == 0){
            viewModelScope.launch {
                val adListResult = RDClient.getService(CommonService::class.java).advertList(adName,
                        permission = AndroidUtils.getDeviceFlag(MyApplication.getInstance(), true))
                        .await()
                val adList = adListResult.data
                if(adList.isNullOrEmpty()) {
                    LogUtil.e("插屏广告数据为空")
                    return@launch
                }
                adListCache.clear()
                adListCache.addAll(adList)
                //判断是否需要展示插屏广告
                checkNeedShowInsertAd(activity, adName, tag, adListCache)
            }
        }else{
            checkNeedShowInsertAd(activity, adName, tag, adListCache)
        }
    }

    /**
     * Builds or restores the daily show log, zeroes it when its yyMMdd stamp is not today, then
     * allows a show only when the first record's maxShowNum is non-zero and above today's count,
     * and more than firstLoadPosition seconds have passed since lastShowTime.
     */
    private fun checkNeedShowInsertAd(activity: BaseActivity, adName: String = ADName.tablePlaqueAd, spKey: String = "", adList:List<ADRec25>){
        val gson = Gson()
        var logBean: InserAdShowLogBean? = null
        if (TextUtils.isEmpty(insertAdDataJsonBean)){
            logBean = InserAdShowLogBean()
            logBean.alreadyShowTimes = 0
            logBean.lastShowTime = 0
            logBean.todayDate = SimpleDateFormat("yyMMdd").format(Date())
            insertAdDataJsonBean = logBean.toJson()
        }else{
            //插屏广告观看记录
            try {
                // Unparseable JSON is replaced by a fresh zeroed log dated today, the same as a
                // missing one, and written back at once.
                logBean = gson.fromJson(insertAdDataJsonBean, InserAdShowLogBean::class.java)
            }catch(e: Exception){
                logBean = InserAdShowLogBean()
                logBean.alreadyShowTimes = 0
                logBean.lastShowTime = 0
                logBean.todayDate = SimpleDateFormat("yyMMdd").format(Date())
                insertAdDataJsonBean = logBean.toJson()
            }
        }
        logBean?.let { logBean ->
            //判断广告记录是否需要重置
            //不是今天的数据都需要重置
            val dateStr = SimpleDateFormat("yyMMdd").format(Date())
            // A log stamped with any other day's string gets its count and lastShowTime zeroed
            // here in memory.
            if(logBean.todayDate != dateStr) {
                logBean.todayDate = SimpleDateFormat("yyMMdd").format(Date())
                logBean.alreadyShowTimes = 0
                logBean.lastShowTime = 0
            }

            val recItem = adList.firstOrNull()
            recItem?.let {
                // A missing or zero maxShowNum means no shows are configured, so the method
                // returns without saving the reset log.
                if(null == recItem.maxShowNum || 0 == recItem.maxShowNum){
                    return
                }
                //当日已看次数达到设定次数，则不予展示
                if(logBean.alreadyShowTimes >= (recItem.maxShowNum?:0)){
                    return
                }
                // An empty position becomes "0", so the interval test passes for any positive time
                // since the last show.
                if(TextUtils.isEmpty(recItem.firstLoadPosition) || "0" == recItem.firstLoadPosition){
                    recItem.firstLoadPosition = "0"
                }
                recItem.firstLoadPosition?.let {position ->
                    //判断时间差
                    val currentTime = System.currentTimeMillis()
                    val lastShowTime = logBean.lastShowTime

                    LogUtil.e(" currentTime=$currentTime " +
                            "\n logBean.lastShowTime=$lastShowTime " +
                            "\n betweenTime=${position.toFloat()*1000}" +
                            " \n diffTime=${System.currentTimeMillis() - logBean.lastShowTime}")
                    //两次广告播放间隔时间
                    if((System.currentTimeMillis() - logBean.lastShowTime) > position.toFloat()*1000){
                        // Parses each record's secondLoadPosition into
                        // autoCloseInsertedAdAfterTimes; a value that fails to parse is printed
                        // and leaves only that record unchanged.
                        adList.forEachIndexed { index, rec ->
                            try {
                                rec.secondLoadPosition?.let { position -> rec.autoCloseInsertedAdAfterTimes = position.toInt() }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }

                        // This saves the date rollover even when no ad in the list ends up being
                        // shown, and before the request reads the log back.
                        insertAdDataJsonBean = logBean.toJson()
                        showHomeCateSwitchAd(activity, adList, spKey = spKey)
                    }
                }
            }
        }
    }

    /**
     * Requests adList[index] and recurses with index + 1 on failure or an unsupported type,
     * stopping silently past the end. The log is re-read from storage on each call, so onAdShown
     * increments the log that checkNeedShowInsertAd saved just before.
     */
    private fun showHomeCateSwitchAd(activity: BaseActivity, adList: List<ADRec25>, index: Int = 0, spKey: String = "") {
        if(adList.size <= index) {
            return
        }

        val gson = Gson()
        val logBean = gson.fromJson(insertAdDataJsonBean, InserAdShowLogBean::class.java)

        val adItem = adList[index]
        AdAllHelper.requestAd(activity, adItem, null, null, object : AdAllListener {
            override fun loadAdFail(errorMsg: String?, adType: String?) {
                showHomeCateSwitchAd(activity, adList, index + 1, spKey)
            }

            override fun unSupportAdType() {
                showHomeCateSwitchAd(activity, adList, index + 1, spKey)
            }

            // Only an ad that is actually shown raises the daily count and stamps lastShowTime,
            // which starts the next firstLoadPosition interval.
            override fun onAdShown() {
                //广告播放次数+1
                logBean.alreadyShowTimes += 1
                logBean.lastShowTime = System.currentTimeMillis()
                insertAdDataJsonBean = logBean.toJson()
            }
        } , tableScreenKeys)

    }
}

/**插屏广告对应的广告场景key*/
private val tableScreenKeys = arrayOf("c_table_screen", "g_table_screen")

/**
 * 插屏广告的展示频次检测方法
 * @return true--可以加载广告，false--不可以加载广告
 */
private fun checkTableAdFrequency(adName: String?, maxShowNum: Int?): Boolean {
    // Returns false when no show count is configured and true for any ad name other than the
    // default interstitial. For the default it compares dateDiff between now and the stored
    // showAlbumTableTime with maxShowNum, so with maxShowNum 2 a diff of 2 or more passes and 1
    // fails.
    when {
        maxShowNum == null || maxShowNum == 0 -> {
            //未配置展示次数，不加载
            return false
        }
        adName == ADName.tablePlaqueAd -> {
            //默认插屏广告，进行频次检测
            val systemFrequencyTime = SharedBaseInfo.getInstance().showAlbumTableTime
                if(maxShowNum == 0) {
                    val isFirstLoad = SharedBaseInfo.getInstance().isFirstLoadTag
                    if(isFirstLoad) {
                        SharedBaseInfo.getInstance().showAlbumTableTime = System.currentTimeMillis()
                        return true
                    }
                }else{
                    if(dateDiff(Date(), Date(systemFrequencyTime)) >= maxShowNum) {
                        // Restamping on success means the next pass needs the full gap again,
                        // measured from this moment.
                        SharedBaseInfo.getInstance().showAlbumTableTime = System.currentTimeMillis()
                        return true
                    }else {
                        return false
                    }
                }
        }
        else -> {
            return true
        }
    }
    return false
}

/**
 * 插屏广告的请求方法
 */
private fun showTableAdAt(activity: BaseActivity, publishList: List<ADRec25>, index: Int = 0, spKey: String = "") {
    // Walks the list the same way as showHomeCateSwitchAd, but each record is gated by its own
    // maxShowNum against the count stored under spKey. An empty spKey means no limit is checked
    // and nothing is counted.
    if(publishList.size <= index) {
        return
    }
    val adItem = publishList[index]
    //已展示次数达到最大展示次数则不再展示
    adItem.maxShowNum?.let { maxShowNum ->
        if(!TextUtils.isEmpty(spKey) && maxShowNum <= (SPUtil.getInt(activity, spKey, 0))){
            // Example: maxShowNum 2 with a stored count of 2 ends the whole walk here, without
            // trying later records.
            return
        }
    }
    AdAllHelper.requestAd(activity, adItem, null, null, object : AdAllListener {
        override fun loadAdFail(errorMsg: String?, adType: String?) {
            showTableAdAt(activity, publishList, index + 1, spKey)
        }

        override fun unSupportAdType() {
            showTableAdAt(activity, publishList, index + 1, spKey)
        }

        override fun onAdShown() {
            //广告播放次数+1
            if (!TextUtils.isEmpty(spKey)) {
                // The count is read and incremented only when an ad is shown, so failed loads
                // never use up the limit.
                val shownCount = SPUtil.getInt(activity, spKey, 0)
                SPUtil.putInt(activity, spKey, shownCount + 1)
            }
        }
    }, tableScreenKeys)

}
