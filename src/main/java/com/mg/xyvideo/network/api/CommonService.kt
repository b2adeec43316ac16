/*
 * Declares the HTTP requests the app makes through Retrofit: device-identifier uploads, version
 * and menu config, ad configuration, tasks, gold, sign-in and withdrawal, login, video feeds and
 * details, comments, collections, feedback, search and event reporting. Each method only describes
 * a request. Retrofit builds the implementation, and nothing is sent until the result is used.
 * Three result styles appear. A Call must be executed or enqueued by the caller. An Observable of
 * Response sends when subscribed. A suspend function returns the parsed body directly. Several
 * paths are shared by two or three methods that send different field sets, so the method chosen
 * decides which fields go out.
 */
package com.mg.xyvideo.network.api

import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.erongdu.wireless.tools.utils.ContextHolder
import com.torsavio.netservice.network.response.JBDBaseResponse
import com.mg.global.ADName
import com.mg.network.entity.GdtData
import com.mg.network.entity.GdtToken
import com.mg.network.entity.KuaiShou
import com.mg.network.entity.LockScreenAdInfo
import com.mg.network.entity.QuTouTiao
import com.mg.network.entity.TuiaData
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.model.AlbumBean
import com.mg.xyvideo.model.AnonymousUserBean
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.model.CommentWithReply
import com.mg.xyvideo.model.DataWithPageNo
import com.mg.xyvideo.model.NotifyBean
import com.mg.xyvideo.module.album.bean.AlbumListBeanBean
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.feedback.FeedbackUpLoadData
import com.mg.xyvideo.module.home.data.AdSuccessBean
import com.mg.xyvideo.module.home.data.FirstVideosListBean
import com.mg.xyvideo.module.home.data.GatherBean
import com.mg.xyvideo.module.home.data.GetKeyAdListBean
import com.mg.xyvideo.module.home.data.HomeDialogBean
import com.mg.xyvideo.module.home.data.HomeSearchHotWordBean
import com.mg.xyvideo.module.home.data.LoginDialogBean
import com.mg.xyvideo.module.home.data.PersonalHomePageBean
import com.mg.xyvideo.module.home.data.SmallVideoListBean
import com.mg.xyvideo.module.home.data.UserLabel
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.home.data.VideoCatV8Bean
import com.mg.xyvideo.module.home.data.VideoHomeListBean
import com.mg.xyvideo.module.home.data.VideoListBean
import com.mg.xyvideo.module.home.data.VideoListBeanThree
import com.mg.xyvideo.module.home.data.VideoListBeanTwo
import com.mg.xyvideo.module.login.CodeData
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UpLoadData
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.data.MainTabRec
import com.mg.xyvideo.module.main.data.UpdateRec
import com.mg.xyvideo.module.main.data.UserABInfoBean
import com.mg.xyvideo.module.mine.data.ReplayMsg
import com.mg.xyvideo.module.mine.data.VideoList
import com.mg.xyvideo.module.search.HotWatchWordInfoList
import com.mg.xyvideo.module.search.VideoSearchBean
import com.mg.xyvideo.module.search.VideoSearchDefaultBean
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.data.GoldDetailBean
import com.mg.xyvideo.module.task.data.MarqueeBean
import com.mg.xyvideo.module.task.data.PopConfigInfo
import com.mg.xyvideo.module.task.data.SignBean
import com.mg.xyvideo.module.task.data.SignPushTaskInfo
import com.mg.xyvideo.module.task.data.TaskConfig
import com.mg.xyvideo.module.task.data.TaskUserBean
import com.mg.xyvideo.module.task.data.TaskUserGoldBean
import com.mg.xyvideo.module.task.data.TaskWrapBean
import com.mg.xyvideo.module.task.data.UserSignBean
import com.mg.xyvideo.module.task.data.WithDrawBean
import com.mg.xyvideo.module.task.data.WithdrawType
import com.mg.xyvideo.module.teens.SwitchStatusBean
import com.mg.xyvideo.module.upload.VideoAdCheckBean
import com.mg.xyvideo.module.wifi.data.NotifiVideoBean
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.statistics.BuryingPointRec

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CommonService {

    //第三方推送
    @FormUrlEncoded
    @POST("api/uPush/sendToAndriod")
    fun push(@Field("xy_type") type: Int, @Field("xy_xy_typeValue") value: String)
            : Call<HttpResult<String>>

    /**
     * 今日头条上报
     */
    @POST("/todayTouTiao/getCheck")
    fun touTiao(@Body bodyMap: RequestBody
    ): Call<QuTouTiao>
    /**
     * 趣头条上报
     */
    @POST("/quTouTiao/getQuTouTiaoCheck")
    fun quTouTiaoApi(@Body bodyMap: RequestBody
    ): Call<QuTouTiao>

    /**
     * Sends device identifiers as query parameters, which Retrofit URL-encodes. os defaults to
     * lowercase "android", as in octopus and qihoo, while dspUpload, xmobUpload, dfttUpload,
     * neteasyUpload and rightUpload default to "Android". The leading slash makes the path resolve
     * from the host root rather than below any path in the base URL.
     */
    @GET("/baidu/upload")
    fun baidu(
        @Query("muid") muid: String,
        @Query("oaid") oaid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("type") type: String,
        @Query("appChannel") appChannel: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * Takes the same query set as baidu without oaid: muid, android, ip, ua, type and appChannel,
     * plus os defaulting to lowercase "android". None of the six leading arguments has a default,
     * so positional callers must keep this order. Swapping ip and ua would still compile because
     * both are Strings.
     */
    @GET("/octopus/upload")
    fun octopus(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("type") type: String,
        @Query("appChannel") appChannel: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * Sends only muid and os. With the default, a call dspUpload(m) requests /api/yima/upload with
     * the query muid=m&os=Android, and muid is URL-encoded.
     */
    @GET("/api/yima/upload")
    fun dspUpload(
        @Query("muid") muid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Carries muid, android, ip and ua but no type or appChannel, unlike octopus. os defaults to
     * capitalised "Android".
     */
    @GET("/xmob/upload")
    fun xmobUpload(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * The only upload here that takes meid. muid and meid are both plain Strings, so swapped
     * positional arguments still compile and go out under the wrong keys.
     */
    @GET("/orientalHeadlines/upload")
    fun dfttUpload(
        @Query("muid") muid: String,
        @Query("meid") meid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Sends type but no ua or appChannel, and os defaults to "Android". The argument order is
     * muid, android, ip, type, so a call adapted from octopus must drop ua and appChannel rather
     * than shift the values along.
     */
    @GET("/api/neteasy/upload")
    fun neteasyUpload(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("type") type: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Like dspUpload, sends only muid, plus os defaulting to "Android".
     */
    @GET("/right/upload")
    fun rightUpload(
        @Query("muid") muid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Takes muid, android and type, with os defaulting to lowercase "android". There is no ip, ua
     * or appChannel.
     */
    @GET("/qihu/upload")
    fun qihoo(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("type") type: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * os has no default, so every caller must pass it.
     */
    @GET("/wifi/upload")
    fun wifi(
        @Query("muid") muid: String,
        @Query("appChannel") appChannel: String,
        @Query("androidid") androidid: String,
        @Query("type") type: String,
        @Query("os") os: String
    ): Call<QuTouTiao>

    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("api/app/findSysVersionInfo.htm")
    fun checkUpdate(
        @Field("deviceId") deviceId: String = "",
        @Field("channelId") channelId: String = ""
    ): Call<HttpResult<UpdateRec>>

    /**
     * 上传系统版本号
     */
    @FormUrlEncoded
    @POST("api/app/reportSysVersionInfo.htm")
    fun reportVersion(@Field("channelId") channelId: String = ""): Call<HttpResult<UpdateRec>>

    /**
     * 获取底部菜单配置
     */
    @FormUrlEncoded
    @POST("api/app/findMenuConfigInfo.htm")
    fun getTabInfo(
        @Field("channelId") channelId: String,
        @Field("deviceId") deviceId: String,
        @Field("appPackage") appPackage: String,
        @Field("appVersion") appVersion: String
    ): Call<HttpResult<List<MainTabRec>>>

    /**
     * Uses the same path and fields as getTabInfo, but returns an RxJava Observable wrapping the
     * whole Retrofit Response. A non-2xx status therefore arrives as a Response to inspect rather
     * than as an error. Network failures still go to onError.
     */
    @FormUrlEncoded
    @POST("api/app/findMenuConfigInfo.htm")
    fun getTabInfoV2(
        @Field("channelId") channelId: String,
        @Field("deviceId") deviceId: String,
        @Field("appPackage") appPackage: String,
        @Field("appVersion") appVersion: String
    ): Observable<Response<JBDBaseResponse<List<MainTabRec>>>>

    /**
     * 广告配置位置
     */
    @FormUrlEncoded
    @POST("api/advertCode/infoList")
    fun advertList(
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getChannel(ActivityStackManager.c()!!),
        @Field("permission") permission: Int
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * channelId defaults to AndroidUtils.getChannel(ActivityStackManager.c()!!), worked out on every call.
     * If ActivityStackManager.c() returns null, the !! throws NullPointerException on the calling
     * thread before any request is built. Callers that may run with that value null must pass
     * channelId explicitly.
     */
    @FormUrlEncoded
    @POST("api/advertCode/infoList")
    fun advertList2(
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String =  AndroidUtils.getChannel(ActivityStackManager.c()!!),
        @Field("permission") permission: Int
    ): Observable<Response<JBDBaseResponse<List<ADRec25>>>>

    /**
     * 广告配置位置
     *
     */
    @FormUrlEncoded
    @POST("api/advertCode/infoLimitList")
    fun infoLimitList(
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getChannel(ActivityStackManager.c()!!),
        @Field("permission") permission: Int
    ): Call<HttpResult<List<List<ADRec25>>>>

    /**
     * 获取锁屏广告位配置广告
     */
    @FormUrlEncoded
    @POST("api/advertCode/lockScreenInfo")
    fun getLockScreenInfo(
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String
    ): Call<HttpResult<LockScreenAdInfo>>

    /**
     * 获取游戏广告
     */
    @FormUrlEncoded
    @POST("/api/advertCode/infoListGame")
    fun getGameAdInfoList(
        @Field("mobileType") mobileType: String,
        @Field("channelId") channelId: String
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * Posts to the same infoList path as advertList, written here with a leading slash, but sends
     * only mobileType and channelId, with no positionType or permission. Neither has a default, so
     * the caller supplies the channel instead of relying on ActivityStackManager.c().
     */
    @FormUrlEncoded
    @POST("/api/advertCode/infoList")
    fun getAdInfoList(
        @Field("mobileType") mobileType: String,
        @Field("channelId") channelId: String
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * 获取首页视频信息流广告
     */
    @FormUrlEncoded
    @POST("api/advert/bannerInfoList")
    fun getHomeVideoListBannerAdInfoList(
        @Field("positionType") positionType: String = ADName.homeVideoListBanner,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * 获取首页视频信息流广告/详情视频信息流广告
     */
    @FormUrlEncoded
    @POST("api/advertCode/getAdversByPositionTypes")
    fun getAdversByPositionTypes(
        @Field("positionTypes") positionTypes: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getChannel(ActivityStackManager.c()!!),
        @Field("permission") permission: Int,
        @Field("appVersion") appVersion: String
    ): Call<HttpResult<GetKeyAdListBean>>

    /**
     * 获取任务配置
     */
    @FormUrlEncoded
    @POST("api/system/getCongfigInfo")
    fun getCongfigInfo(@Field("aa") aa: String): Observable<Response<JBDBaseResponse<TaskConfig>>>

    /**
     * 广告配置概率
     */
    @FormUrlEncoded
    @POST
    fun calculateAdProbability(
        @Url url: String,
        @Field("showType") showType: String = "2",
        @Field("adPositionId") adPositionId: String = "",
        @Field("reqNum") reqNum: String = ""
    ): Call<HttpResult<Any>>


    @FormUrlEncoded
    @POST
    fun calculateAdProbability(
        @Url url: String,
        @Field("showType") showType: String = "",
        @Field("adType") adType: String = "",
        @Field("deviceId") deviceId: String = "",
        @Field("adPositionId") adPositionId: String = "",
        @Field("xId") xId: String = "",
        @Field("adGroupId") adGroupId: String = "",
        @Field("adCode") adCode: String = ""
    ): Call<HttpResult<Any>>

    /********************************** 任务接口*********************************
     */
    /****获得任务列表 */
    @FormUrlEncoded
    @POST("api/task/getTaskInfoNew")
    fun getTaskInfo(@Field("channelId") channelId: String = AndroidUtils.getChannel(ActivityStackManager.c()!!)): Observable<Response<JBDBaseResponse<List<TaskWrapBean>>>>

    /**获取新人任务 */
    @FormUrlEncoded
    @POST("api/task/getNewUserTaskInfo")
    fun getUserTaskInfo(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<TaskWrapBean>>>

    /**获取日常任务 */
    @FormUrlEncoded
    @POST("api/task/getEveryDayTaskInfo")
    fun getEveryDayTaskInfo(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<TaskWrapBean>>>

    /**获取签到推送任务 */
    @FormUrlEncoded
    @POST("api/task/getSignPushTaskInfo")
    fun getSignPushTaskInfo(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<SignPushTaskInfo>>>

    /***获取用户金币信息 */
    @FormUrlEncoded
    @POST("api/user/getUserGoldInfo")
    fun getUserCurrGold(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<TaskUserGoldBean>>>

    /****获取任务跑马灯 */
    @FormUrlEncoded
    @POST("api/gold/getRollList")
    fun getRollList(@Field("type") type: Int): Observable<Response<JBDBaseResponse<List<MarqueeBean>>>>

    /****获取用户的看视频任务 */
    @FormUrlEncoded
    @POST("api/task/getVideoTaskInfo")
    fun getUserVideoTaskInfo(@Field("channelId") channelId: String= AndroidUtils.getChannel(ActivityStackManager.c()!!)):
        Observable<Response<JBDBaseResponse<TaskWrapBean>>>

    /**设置任务完成数 */
    @FormUrlEncoded
    @POST("api/task/saveTaskFinishCount")
    fun saveTaskFinishCount(@Field("taskId") taskId: Long): Observable<Response<JBDBaseResponse<String>>>

    /**设置看视频任务完成数 */
    @FormUrlEncoded
    @POST("api/task/saveVTaskInfoNew")
    fun saveVTaskInfoNew(@Field("taskId") taskId: Long,
                         @Field("taskDetailIds")taskDetailId:String,
                         @Field("videoNumbers")videoNumber:String): Observable<Response<JBDBaseResponse<Any>>>

    /**设置看视频任务完成数 */
    @FormUrlEncoded
    @POST("api/task/saveVideoTaskFinishCount")
    fun saveVideoTaskFinishCount(@Field("taskId") taskId: Long,
                                 @Field("taskDetailId") taskDetailId: Int,
                                 @Field("videoNumber") videoNumber: Int,
                                 @Field("videoTime") videoTime: Int): Observable<Response<JBDBaseResponse<Any>>>

    /**设置签到任务 */
    @FormUrlEncoded
    @POST("api/task/saveSignPushTaskCnt")
    fun saveSignPushTaskCnt(@Field("userId") userId: Int, @Field("taskId") taskId: Long): Observable<Response<JBDBaseResponse<String>>>

    /**任务签到获得金币 */
    @FormUrlEncoded
    @POST("api/sign/userSign")
    fun userSign(
        @Field("userId") userId: Int,
        @Field("day") day: Int,
        @Field("isSupply") isSupply: Int,
        @Field("source") source: Int = 1
    ): Observable<Response<JBDBaseResponse<UserSignBean>>>

    /**双倍➕完成签到任务 */
    @FormUrlEncoded
    @POST("api/sign/doubleSign")
    fun doubleSign(
        @Field("userId") userId: Int,
        @Field("day") day: Int,
        @Field("signPlanId") signPlanId: String,
        @Field("isSupply") isSupply: Int = 0,
        @Field("source") source: Int = 1
    ): Observable<Response<JBDBaseResponse<UserSignBean>>>

    /**获得任务签到信息 */
    @FormUrlEncoded
    @POST("api/sign/getSignInfo")
    fun getSignInfo(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<SignBean>>>

    /**完成签到任务 */
    @FormUrlEncoded
    @POST("api/task/saveSignPushTaskCnt")
    fun taskSaveSignPushTaskCnt(@Field("taskId") taskId: Long): Observable<Response<JBDBaseResponse<FinishTaskBean>>>

    /**获取任务金币明细 */
    @POST("api/gold/getUserGoldLogList")
    fun getUserGoldLogList(@Query("userId") userId: Int,
                           @Query("appPackage") appPackage: String,
                           @Query("currentPage") currentPage:Int,
                           @Query("pageSize")pageSize:Int):
        Observable<Response<JBDBaseResponse<List<GoldDetailBean>>>>

    /**用户完成任务所获得额金币 */
    @FormUrlEncoded
    @POST("api/gold/userGetGold")
    fun userGetGold(
        @Field("taskId") taskId: Long,
        @Field("taskType") taskType: Int,
        @Field("gold") gold: Int = 0,
        @Field("doubleGold") doubleGold: Int = 0,
        @Field("taskDetailId") taskDetailId:String = ""
    ): Observable<Response<JBDBaseResponse<FinishTaskBean>>>

    /**
     * Hits the same userGetGold path as userGetGold, but sends watchVideoCount in place of
     * taskType and taskDetailId. gold, watchVideoCount and doubleGold default to 0. A call with
     * only taskId therefore posts taskId plus three fields set to zero rather than omitting them.
     */
    @FormUrlEncoded
    @POST("api/gold/userGetGold")
    fun userGetGoldByEveryTimeLimitTask(
        @Field("taskId") taskId: Long,
        @Field("gold") gold: Int = 0,
        @Field("watchVideoCount") watchVideoCount: Int = 0,
        @Field("doubleGold") doubleGold: Int = 0
    ): Observable<Response<JBDBaseResponse<FinishTaskBean>>>

    /**登录后所获得的金币，时长*/
    @FormUrlEncoded
    @POST("api/user/login")
    fun loginTask(@Field("phone") phone: String):
        Observable<Response<JBDBaseResponse<TaskUserBean>>>

    /**获取用户提现类型 */
    @FormUrlEncoded
    @POST("api/withdry/withdryType")
    fun withdryType(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<WithdrawType>>>

    /**提现申请 */
    @FormUrlEncoded
    @POST("api/withdry/apply")
    fun withdryApply(@Field("userId") userId: Int,
                     @Field("amount") amount: Double,
                     @Field("phone") phone: String,
                     @Field("type") type: Int): Observable<Response<JBDBaseResponse<String>>>

    /**用户授权信息成功 */
    @FormUrlEncoded
    @POST("api/ali/auth/userAuth")
    fun userAuth(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<String>>>

    /**微信登录 */
    @FormUrlEncoded
    @POST("api/wecharLogin")
    fun wecharLogin(@Field("openId") openId: String,
                    @Field("nickName") nickName: String,
                    @Field("headPic") headPic: String,
                    @Field("deviceId") deviceId: String,
                    @Field("appVersion") appVersion: String,
                    @Field("osVersion") osVersion: String,
                    @Field("channelId") channelId: String,
                    @Field("systemVersion") systemVersion: String,
                    @Field("deviceToken") deviceToken: String = "",
                    @Field("huaweiToken") huaweiToken: String,
                    @Field("vivoToken") vivoToken: String,
                    @Field("oppoToken") oppoToken: String,
                    @Field("xiaomiToken") xiaomiToken: String,
                    @Field("imei") imei: String,
                    @Field("type") type: String,
                    @Field("uuid") uuid: String
    ): Observable<Response<JBDBaseResponse<LoginData>>>

    /**登录页面提示 */
    @FormUrlEncoded
    @POST("api/system/queryPopConfigList")
    fun queryPopConfigList(@Field("userId") userId: Int): Call<HttpResult<List<PopConfigInfo>>?>

    /**微信授权成功调用 */
    @FormUrlEncoded
    @POST("api/withdry/bind")
    fun bindWeChat(
        @Field("userId") userId: Int, @Field("type") type: Int,
        @Field("headUrl") headUrl: String, @Field("nickName") nickName: String,
        @Field("openid") openid: String, @Field("unionid") unionid: String,
        @Field("identity") identity: String? = ""
    ): Observable<Response<JBDBaseResponse<String>>>

    /**用户提现页面信息 */
    @FormUrlEncoded
    @POST("api/withdry/pageInfo")
    fun withdryPageInfo(@Field("userId") userId: Int): Observable<Response<JBDBaseResponse<WithDrawBean>>>

    /**登录弹窗配置 */
    @FormUrlEncoded
    @POST("/api/system/userLoginConfig")
    fun userLoginConfig(@Field("userId") userId: Int = UserInfoStore.id): Observable<Response<JBDBaseResponse<List<HomeDialogBean>>>>

    /**登录参数配置 */
    @FormUrlEncoded
    @POST("/api/system/userLoginParamsConfig")
    fun userLoginParamsConfig(@Field("userId") userId: Int = UserInfoStore.id): Observable<Response<JBDBaseResponse<LoginDialogBean>>>


    /*********************************广告统计**************************************************/

    /**
     * 广告加载失败统计
     */
    @POST("/api/saveAdvertisementError")
    fun saveAdvertisementError(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>

    /***检查用户是否存在****/
    @GET("api/user/findClUserInfo")
    fun checkUserInfo(@Query("loginName") loginName: String): Call<HttpResult<UserInfo>>

    /***获取用户AB分组信息*/
    @GET("api/abTest/findABUserInfo")
    fun findABUserInfo(
        @Query("channelId") channelId: String,
        @Query("deviceId") deviceId: String
    ): Call<HttpResult<UserABInfoBean>>

    /***用户喜好调用*/
    @FormUrlEncoded
    @POST("api/userLabel/updateUserLabel")
    fun updateUserLabel(@Field("deviceId") deviceId: String): Call<HttpResult<UserLabel>>

    /*****获取头条小视频列表*/
    @FormUrlEncoded
    @POST("api/video/firstVideosList/2.6.0")
    fun getFirstVideoList(
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang"
    ): Call<HttpResult<VideoListBean>>


    /*****获取头条小视频列表*/
    @FormUrlEncoded
    @POST("api/video/firstVideosList/1.6.1")
    fun getFirstVideoListTwo(
        @Field("catId") catId: String,
        @Field("deviceId") deviceId: String,
        @Field("userId") userId: String,
        @Field("isCombine") isCombine: String = "1",
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<FirstVideosListBean>>

    /**
     * channelId defaults to the fixed literal "xysp_guanwang", not the AndroidUtils.e value the ad
     * endpoints use, so the install's channel is only sent when passed explicitly. permission is
     * recomputed from AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true) on each call, here without a !!
     * check.
     */
    @FormUrlEncoded
    @POST("api/video/firstRecommendVideosList/1.8")
    fun getFirstVideoListThree(
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("isCombine") isCombine: String = "1",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("videoDuty") videoDuty: String,
        @Field("lastCatId") lastCatId: String,
        @Field("appVersion") appVersion: String,
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<FirstVideosListBean>>

    /**青少年模式推荐视频列表*/
    @FormUrlEncoded
    @POST("api/video/findRecommendByTeenager")
    fun getFirstVideoListThreeTeens(
        @Field("channelId") channelId: String = AndroidUtils.getChannel(ActivityStackManager.c()),
        @Field("appVersion") appVersion: String = DeviceUtil.getVersionName(ActivityStackManager.c()),
        @Field("userId") userId: String = UserInfoStore.id.toString()
    ): Call<HttpResult<FirstVideosListBean>>

    /**青少年模式视频列表*/
    @FormUrlEncoded
    @POST("api/video/findNoRecommendByTeenager")
    fun getFirstVideoListTwoTeens(
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("appVersion") appVersion: String = DeviceUtil.getVersionName(ActivityStackManager.c()),
        @Field("userId") userId: String = UserInfoStore.id.toString(),
        @Field("catId") catId: String
    ): Call<HttpResult<FirstVideosListBean>>


    /*****获取头条小视频二级列表*/
    @GET("api/es/videoGather/getVideos")
    fun getGatherVideos(
        @Query("gatherId") gatherId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Call<HttpResult<GatherBean>>


    /*** 小视频详情页列表*/
    @FormUrlEncoded
    @POST("api/video/smallVideosList/1.3")
    fun getSmallVideoListTwo(
        @Field("userId") userId: String,
        @Field("currentPage") currentPage: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("flag") flag: Int,
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<VideoListBeanTwo>>


    /*** 小视频详情页列表*/
    @FormUrlEncoded
    @POST("api/video/smallVideosList/1.6")
    fun getSmallVideoListTwo(
        @Field("userId") userId: String,
        @Field("currentPage") currentPage: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("flag") flag: Int,
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("pushType") pushType: String = "",
        @Field("videoId") videoId: String = "",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<VideoListBeanTwo>>


    /*** 小视频详情页列表*/
    @FormUrlEncoded
    @POST("api/video/smallVideosList/1.7")
    fun getSmallVideoList(
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("excludeIds") excludeIds: String,
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<VideoListBeanTwo>>


    /*** 小视频详情页列表*/
    @FormUrlEncoded
    @POST("api/video/smallVideosList/1.8")
    fun getSmallVideoListNew(
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("excludeIds") excludeIds: String,
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<SmallVideoListBean>>

    /*****头条小视频点赞*/
    @FormUrlEncoded
    @POST("api/video/updateCount")
    fun updateCount(
        @Field("userId") userId: String,
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("opType") opType: String
    ): Call<HttpResult<String>>

    /**
     * Posts videoId and shareType as form fields. The payload type is Unit, so there is no data to
     * read beyond what HttpResult itself carries.
     */
    @FormUrlEncoded
    @POST("api/video/shareVideosLog")
    fun reportWxFriendShare(
        @Field("videoId") videoId: String,
        @Field("shareType") shareType: String
    ): Call<HttpResult<Unit>>

    /*********************************新接口 *****************************/

    /**用户意见反馈**/
    @FormUrlEncoded
    @POST("api/video/userOpinionSubmit")
    fun sumbitUserFeeback(
        @Field("userId") userId: Int,
        @Field("content") content: String,
        @Field("imageUrl") imgUrl: String
    ): Call<HttpResult<Unit>>

    /**用户意见反馈同上**/
    @FormUrlEncoded
    @POST("api/video/userOpinionSubmit")
    fun submitUserFeedback(
        @Field("userId") userId: Int,
        @Field("content") content: String,
        @Field("imageUrl") imgUrl: String
    ): Call<HttpResult<Unit>>

    /**分享**/
    @FormUrlEncoded
    @POST("api/video/shareInfo")
    fun shareInfo(
        @Field("type") type: Int,
        @Field("videoId") videoId: Long,
        @Field("title") title: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("videoType") videoType: Int,
        @Field("catId") catId: Int,
        @Field("userId") userId: Int = UserInfoStore.id,
        @Field("source") source: String = "android"
    ): Call<HttpResult<ShareInfo>>

    /**
     * Overload of shareInfo without videoType and catId. Those two have no default in the other
     * overload, so a call passing only type, videoId, title and bsyImgUrl resolves here. userId is
     * read from UserInfoStore.id at call time, and source defaults to "android".
     */
    @FormUrlEncoded
    @POST("api/video/shareInfo")
    fun shareInfo(
        @Field("type") type: Int,
        @Field("videoId") videoId: Long,
        @Field("title") title: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("userId") userId: Int = UserInfoStore.id,
        @Field("source") source: String = "android"
    ): Call<HttpResult<ShareInfo>>

    /**小视频详情**/
    @FormUrlEncoded
    @POST("api/video/smallVideosDetail")
    fun smallVideosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String,
        @Field("positionType") positionType: String = ADName.smallVideoDetail,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<NotifiVideoBean>>

    /**视频详情**/
    @FormUrlEncoded
    @POST("api/video/firstVideosDetail")
    fun firstVideosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String,
        @Field("positionType") positionType: String = ADName.firstVideoDetail,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<NotifiVideoBean>>

    /**专辑视频详情**/
    @FormUrlEncoded
    @POST("api/videoAlbum/videosDetail")
    fun videosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String,
        @Field("albumId") albumId: Long = 0
    ): Call<HttpResult<VideoBean>>

    /**专辑*/
    @GET("api/videoAlbum/getVideoAlbumList/2.6")
    fun getVideoAlbumList(
        @Query("currentPage") currentPage: Int,
        @Query("positionType") positionType: String = ADName.albumList,
        @Query("pageSize") pageSize: Int = 8
    ): Call<HttpResult<AlbumBean>>

    /**专辑详情*/
    @GET("api/videoAlbum/getVideoAlbumDetailList/2.6")
    fun getVideoAlbumDetailList(
        @Query("currentPage") currentPage: Int,
        @Query("albumId") albumId: String,
        @Query("pageSize") pageSize: Int = 8,
        @Query("positionType") positionType: String = ADName.albumDetail
    ): Call<HttpResult<AlbumListBeanBean>>

    /**
     * Takes no arguments, so Retrofit sends the POST with an empty body. The result is a Long
     * inside HttpResult.
     */
    @POST("/api/videoAlbum/getAlbumChangeTime")
    fun getAlbumChangeTime(): Call<HttpResult<Long>>

    /**错误广告数据批量上传**/
    @POST("/api/advError/batchSave")
    fun batchSave(@Body requestBody: RequestBody): Call<HttpResult<String>>

    /**广点通*/
    @POST("/token/getToken")
    fun gdtGetToken(@Body requestBody: RequestBody): Call<HttpResult<GdtToken>>

    /**
     * The annotation path is empty, and the destination comes entirely from the url argument,
     * which Retrofit resolves against the base URL. An absolute url therefore replaces the host.
     * The body is sent as given, with its own content type, and the reply is parsed straight into
     * GdtData without an HttpResult wrapper.
     */
    @POST("")
    fun gdtUpload(@Url url: String, @Body requestBody: RequestBody): Call<GdtData>

    /**
     * 快手数据上传
     */
    @POST("/fastHand/uploadData")
    fun kuaiShou(@Body requestBody: RequestBody): Call<KuaiShou>

    /**
     * 推啊数据上传
     */
    @POST("/push/uploadData")
    fun tuiaMatch(@Body requestBody: RequestBody): Call<HttpResult<TuiaData>>

    /**
     * Annotation order makes no difference to Retrofit. This is a form POST of currentPage,
     * pageSize and an Int userId, read as a VideoList inside HttpResult.
     */
    @POST("api/video/findMyCollection")
    @FormUrlEncoded
    fun collectionList(
        @Field("currentPage") currentPage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("userId") userId: Int
    ): Call<HttpResult<VideoList>>

    /**
     * Takes userId as a String, while findGiveUpComments takes it as an Int. Both become the same
     * text in the form body, for example 42 and "42" both send userId=42, so only the type at the
     * call site differs.
     */
    @POST("api/commentReply/delCommentsGiveUp")
    @FormUrlEncoded
    fun delCommentsGiveUp(
        @Field("userId") userId: String,
        @Field("commentId") commentId: String
    ): Call<HttpResult<String>>

    /**
     * Returns HttpResult<Any>. The payload is whatever object the converter builds for an untyped
     * value, and the caller must inspect or cast it.
     */
    @FormUrlEncoded
    @POST("api/commentReply/findGiveUpComments")
    fun findGiveUpComments(
        @Field("userId") userId: Int,
        @Field("commentId") commentId: String
    ): Call<HttpResult<Any>>


    /**
     * Sends the same two String fields as delCommentsGiveUp, to the GiveUpComments path instead.
     */
    @FormUrlEncoded
    @POST("api/commentReply/GiveUpComments")
    fun giveUpComments(
        @Field("userId") userId: String,
        @Field("commentId") commentId: String
    ): Call<HttpResult<String>>

    /**
     * Sends every id in the single collectionIds form field. The string is passed through as
     * given, form-encoded, so how the ids are joined is agreed between the caller and the server.
     */
    @FormUrlEncoded
    @POST("api/video/batchDelCollections")
    fun multipleDelCollections(
        @Field("collectionIds") collectionIds: String
    ): Call<HttpResult<String>>


    /**
     * One of three methods posting to QueryCommentReplByDynamic. This one filters by toFromUid and
     * sends no replyType. Paging values are Strings here, so a caller turns currentPage 2 and
     * pageSize 20 into "2" and "20" itself.
     */
    @FormUrlEncoded
    @POST("api/commentReply/QueryCommentReplByDynamic")
    fun queryCommentReplByDynamic(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("toFromUid") toFromUid: String,
        @Field("type") type: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>

    /**
     * A GET with commentId and userId as query parameters. It returns the comment together with
     * its replies as one CommentWithReply.
     */
    @GET("api/commentReply/QueryCommentReplyByCommentId")
    fun queryCommentReplyByCommentId(
        @Query("commentId") commentId: String,
        @Query("userId") userId: String
    ): Call<HttpResult<CommentWithReply>>

    /**
     * Shares the QueryCommentReplByDynamic path with queryCommentReplByDynamic and
     * querySecComment, but sends videoId, videoType, replyType and sortOrder. sortOrder is the
     * only Int and the other seven are Strings, so a positional call must keep all eight values in
     * this order.
     */
    @FormUrlEncoded
    @POST("api/commentReply/QueryCommentReplByDynamic")
    fun queryVideoReply(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String,
        @Field("replyType") replyType: String,
        @Field("type") type: String,
        @Field("userId") userId: String,
        @Field("sortOrder") sortOrder: Int
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>

    /**
     * Third variant of QueryCommentReplByDynamic, keyed by ppCommentId and replyType, with no
     * videoId or toFromUid. Which list comes back depends only on the fields this method sends.
     */
    @FormUrlEncoded
    @POST("api/commentReply/QueryCommentReplByDynamic")
    fun querySecComment(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("replyType") replyType: String,
        @Field("ppCommentId") ppCommentId: String,
        @Field("type") type: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>

    /**
     * ppCommentId, fromUid and fromNickname default to empty strings, which Retrofit still sends
     * as empty form fields. addFirstCommentReply differs only by not sending ppCommentId at all.
     * videoId and videoType follow the defaulted parameters, so a call that skips the defaults
     * must name those two arguments.
     */
    @FormUrlEncoded
    @POST("api/commentReply/addCommentReply")
    fun addCommentReply(
        @Field("replyType") replyType: String,
        @Field("replyId") replyId: String,
        @Field("content") content: String,
        @Field("toNickname") toNickname: String,
        @Field("toFromUid") toFromUid: String,
        @Field("fromUid") fromUid: String = "",
        @Field("fromNickname") fromNickname: String = "",
        @Field("ppCommentId") ppCommentId: String = "",
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String
    ): Call<HttpResult<String>>

    /**
     * Uses the same path and fields as addCommentReply, except that ppCommentId is absent from the
     * body rather than present and empty.
     */
    @FormUrlEncoded
    @POST("api/commentReply/addCommentReply")
    fun addFirstCommentReply(
        @Field("replyType") replyType: String,
        @Field("replyId") replyId: String,
        @Field("content") content: String,
        @Field("toNickname") toNickname: String,
        @Field("toFromUid") toFromUid: String,
        @Field("fromUid") fromUid: String = "",
        @Field("fromNickname") fromNickname: String = "",
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String
    ): Call<HttpResult<String>>

    /**
     * Posts an Int id and reads the answer as a Comment, the same model the comment lists use.
     */
    @FormUrlEncoded
    @POST("api/video/findUserOpinionInfo")
    fun queryFeedBackInfo(
        @Field("id") id: Int
    ): Call<HttpResult<Comment>>

    /**
     * Paged like the comment queries, with String currentPage and pageSize, but returns NotifyBean
     * items inside DataWithPageNo.
     */
    @FormUrlEncoded
    @POST("api/video/findUserOpinionList")
    fun querySystemNotify(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<NotifyBean>>>>

    /**
     * Posts only userId, as a String. The payload type is String.
     */
    @FormUrlEncoded
    @POST("api/user/logoff")
    fun logoff(
        @Field("userId") userId: String
    ): Call<HttpResult<String>>

    /**
     * Takes userId as an Int and returns the result as ReplayMsg.
     */
    @FormUrlEncoded
    @POST("api/commentReply/findCommentsReplyNumber")
    fun getNoMessage(
        @Field("userId") userId: Int
    ): Call<HttpResult<ReplayMsg>>

    /**
     * All six fields are required and sent together with no defaults. A caller changing one value
     * must still supply the other five.
     */
    @FormUrlEncoded
    @POST("api/user/updateClUserInfo")
    fun updateUserInfo(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("loginName") loginName: String,
        @Field("imgUrl") imgUrl: String,
        @Field("sign") sign: String,
        @Field("state") state: String
    ): Call<HttpResult<String>>

    /**
     * A multipart upload. The userId part is a RequestBody the caller builds. The second part has
     * no name in its annotation, so the MultipartBody.Part must carry its own Content-Disposition,
     * as one made with MultipartBody.Part.createFormData does.
     */
    @Multipart
    @POST("api/video/getHeadImgUrl")
    fun uploadAvatar(
        @Part("userId") body: RequestBody,
        @Part part: MultipartBody.Part
    ): Call<HttpResult<UpLoadData>>

    /**
     * Has the same two-part shape as uploadAvatar, sent to the opinion image path and read as
     * FeedbackUpLoadData.
     */
    @Multipart
    @POST("api/video/getOpinionImgUrl")
    fun uploadFeedbackImg(
        @Part("userId") body: RequestBody,
        @Part part: MultipartBody.Part
    ): Call<HttpResult<FeedbackUpLoadData>>


    /**
     * A form login that also sets the Public-Info and Common-Attr request headers from caller
     * strings. The header parameters can sit between fields because Retrofit matches by
     * annotation, not position. The vcode form field is filled from the parameter named code. The
     * result is an Observable of the full Response.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    fun loginv2(
        @Field("loginName") loginName: String,
        @Field("deviceId") deviceId: String,
        @Field("vcode") code: String,
        @Field("appVersion") appVersion: String,
        @Field("osVersion") osVersion: String,
        @Field("channelId") channelId: String,
        @Field("systemVersion") systemVersion: String,
        @Field("deviceToken") deviceToken: String = "",
        @Field("huaweiToken") huaweiToken: String,
        @Field("vivoToken") vivoToken: String,
        @Field("oppoToken") oppoToken: String,
        @Field("xiaomiToken") xiaomiToken: String,
        @Field("imei") imei: String,
        @Field("uuid") uuid: String,
        @Header("Public-Info") publicInfo: String,
        @Header("Common-Attr") commonAttr: String,
        @Field("distinctId") distinctId: String,
        @Field("type") type: String
    ): Observable<Response<JBDBaseResponse<LoginData>>>

    /**
     * Coroutine form of the same login path. Because it is suspend, it returns the parsed
     * HttpResult directly and throws on a non-2xx status or a network failure instead of handing
     * back a Response. It sends no headers and no distinctId. type comes before uuid here, the
     * reverse of loginv2.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("loginName") loginName: String,
        @Field("deviceId") deviceId: String,
        @Field("vcode") code: String,
        @Field("appVersion") appVersion: String,
        @Field("osVersion") osVersion: String,
        @Field("channelId") channelId: String,
        @Field("systemVersion") systemVersion: String,
        @Field("deviceToken") deviceToken: String = "",
        @Field("huaweiToken") huaweiToken: String,
        @Field("vivoToken") vivoToken: String,
        @Field("oppoToken") oppoToken: String,
        @Field("xiaomiToken") xiaomiToken: String,
        @Field("imei") imei: String,
        @Field("type") type: String,
        @Field("uuid") uuid: String
    ): HttpResult<LoginData>

    /**
     * Posts the device id, the push tokens and the package name to the startup path. None has a
     * default, so a missing token must be passed explicitly, for example as an empty string, which
     * is then sent as an empty field.
     */
    @FormUrlEncoded
    @POST("api/user/startup")
    fun reportToken(
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String,
        @Field("huaweiToken") huaweiToken: String,
        @Field("vivoToken") vivoToken: String,
        @Field("oppoToken") oppoToken: String,
        @Field("xiaomiToken") xiaomiToken: String,
        @Field("appPackage") appPackage: String
    ): Call<HttpResult<Unit>>

    /**
     * A GET with no parameters. The switch states arrive as a SwitchStatusBean inside HttpResult.
     */
    @GET("api/system/findSysConfigInfo")
    fun getSysSwitchStatus(): Call<HttpResult<SwitchStatusBean>>

    /**
     * permission is recomputed from AndroidUtils.getDeviceFlag on each call that does not pass it,
     * and channelId falls back to "xysp_guanwang". gatherId defaults to an empty string, so the
     * field is sent even when the caller gives none. queryNumber has no default and comes after
     * mobileType, so a call that leaves mobileType at its default must pass queryNumber by name.
     */
    @FormUrlEncoded
    @POST("api/video/getRandomVideosAndAdvert")
    fun getRandomVideosAndAdvert(
        @Field("catId") catId: String,
        @Field("type") type: String,
        @Field("videoType") videoType: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("queryNumber") queryNumber: String,
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true),
        @Field("gatherId") gatherId: String = ""
    ): Call<HttpResult<VideoListBean>>

    @Deprecated(message = "Deprecated from v1.8.0，use {@link getFirstVideosCatListV8} ")
    @FormUrlEncoded
    @POST("api/video/firstVideosCatList")
    fun getFirstVideosCatList(
        @Field("channelId") channelId: String
    ): Call<HttpResult<List<VideoCatBean>>>


    /**
     * teenagerModle is an Int and is sent as its decimal text. None of the three fields has a
     * default, so callers supply the channel themselves.
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosCatList18")
    fun getFirstVideosCatListV8(
        @Field("channelId") channelId: String,
        @Field("appVersion") appVersion: String,
        @Field("teenagerModle") teenagerModle: Int
    ): Call<HttpResult<VideoCatV8Bean>>


    /**
     * The unversioned detail list. Of the three firstVideosDetailList methods, it is the only one
     * that sends pageSize and the only one without flag or permission. channelId falls back to
     * "xysp_guanwang".
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosDetailList")
    fun getFirstVideoDetailList(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang"
    ): Call<HttpResult<VideoListBean>>

    /**
     * The /2.5 variant sends flag and permission but no pageSize, and parses the reply as
     * VideoListBeanThree. Its parameters match getFirstVideoDetailListTwo exactly, so only the
     * method name decides the path and the result type.
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosDetailList/2.5")
    fun getFirstVideoDetailListThree(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("flag") flag: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<VideoListBeanThree>>

    /**
     * The /1.6 variant has the same parameters as getFirstVideoDetailListThree but is parsed as
     * VideoListBeanTwo. Calling the wrong one of the two still compiles and shows up only when the
     * result is read.
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosDetailList/1.6")
    fun getFirstVideoDetailListTwo(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("flag") flag: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "xysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getDeviceFlag(ActivityStackManager.c(), true)
    ): Call<HttpResult<VideoListBeanTwo>>

    /**
     * Registers an anonymous user from device details. distinctId is nullable, and when it is null
     * Retrofit leaves it out of the form instead of sending an empty value. number1 to number8 are
     * all required Strings, so their order must match at each positional call.
     */
    @FormUrlEncoded
    @POST("/api/register/anonymous")
    fun anonymous(
        @Field("channel") channel: String,
        @Field("packageName") packageName: String,
        @Field("os") os: String,
        @Field("manufacturer") manufacturer: String,
        @Field("screenHeight") screenHeight: String,
        @Field("screenWidth") screenWidth: String,
        @Field("brand") brand: String,
        @Field("distinctId") distinctId: String?,
        @Field("model") model: String,
        @Field("number1") number1: String,
        @Field("number2") number2: String,
        @Field("number3") number3: String,
        @Field("number4") number4: String,
        @Field("number5") number5: String,
        @Field("number6") number6: String,
        @Field("number7") number7: String,
        @Field("number8") number8: String,
        @Field("type") type: String
    ): Observable<Response<JBDBaseResponse<AnonymousUserBean>>>


    /**
     * deviceId defaults to DeviceUtil.getDeviceId(ContextHolder.a()), worked out on each call.
     */
    @GET("/api/userBuryingPoint/checkIsNew")
    fun checkIsNew(@Query("deviceId") deviceId: String = DeviceUtil.getDeviceId(ContextHolder.a())): Call<HttpResult<Int>>

    /**
     * Written with a leading slash, so it resolves from the host root. findHotWordHomeInfo uses
     * the same path without one and resolves below any path in the base URL. The two reach the
     * same address only when the base URL has no path. This one parses into
     * HttpResult<HotWatchWordInfoList>.
     */
    @GET("/api/hotWord/findHotWordInfo")
    fun findHotWordInfo(): Call<HttpResult<HotWatchWordInfoList>>

    /**
     * Uses the same path as findHotWordInfo but is read straight into HomeSearchHotWordBean with
     * no HttpResult wrapper, so that bean must model the whole response.
     */
    @GET("api/hotWord/findHotWordInfo")
    fun findHotWordHomeInfo(): Call<HomeSearchHotWordBean>


    /**
     * Unlike the feed methods, permission has no default here, so the caller computes it. Retrofit
     * URL-encodes title as a query value, so a title with spaces or CJK text can be passed as it
     * is.
     */
    @GET("/api/es/firstVideo/searchByPage")
    fun searchByPage(
        @Query("title") title: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("positionType") positionType: String,
        @Query("permission") permission: Int
    ): Call<HttpResult<VideoSearchBean>>

    /**
     * The parameter order differs from searchByPage: positionType and permission come before the
     * paging values. A call copied from searchByPage must be reordered, or the Ints and Strings
     * land under the wrong keys where their types match.
     */
    @GET("/api/es/videoGather/getDefaultVideos")
    fun getDefaultVideos(
        @Query("positionType") positionType: String,
        @Query("permission") permission: Int,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Call<HttpResult<VideoSearchDefaultBean>>


    /** send Sms*/
    @FormUrlEncoded
    @POST("api/user/sendSms.htm")
    suspend fun sendSms(
        @Field("phone") phone: String,
        @Field("type") type: String
    ): HttpResult<CodeData>?

    /**
     *  埋点上报
     */
    @POST("/api/userBuryingPoint/insert")
    fun buryingPoint(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>


    /**
     *  推送埋点上报
     */
    @POST("/api/userBuryingPoint/savePushBuryingPoint")
    fun savePushBuryingPoint(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>


    /**
     *  视频删除
     */
    @FormUrlEncoded
    @POST("/api/own/video/delete")
    suspend fun delVideo(@Field("userId") userId: String, @Field("id") videoId: Long): HttpResult<Unit>?

    /**
     *  获取个人主页对象
     */
    @FormUrlEncoded
    @POST("/api/own/video/center")
    suspend fun getPersonalHomePageInfo(
        @Field("queryId") queryId: String,
        @Field("isMoreInfo") isMoreInfo: String,
        @Field("pageNum") pageNum: String,
        @Field("isOwn") isOwn: String,
        @Field("pageSize") pageSize: String
    ): HttpResult<PersonalHomePageBean>?

    /**
     *  自制视频发布
     */
    @FormUrlEncoded
    @POST("api/own/video/publication")
    fun publication(
        @Field("title") title: String,
        @Field("brief") brief: String,
        @Field("videoTime") videoTime: String,
        @Field("videoSize") videoSize: String,
        @Field("bsyUrl") bsyUrl: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("userId") userId: String = UserInfoStore.id.toString(),
        @Field("videoAuthor") videoAuthor: String = UserInfoStore.name
    ): Call<HttpResult<Any>>


    /**百山云视频上传检查*/
    @GET("api/own/video/config")
    fun baishanyunConfig(): Call<HttpResult<VideoAdCheckBean>>

    /**
     * Each map entry becomes one query parameter, URL-encoded by Retrofit. A null key or value
     * makes Retrofit throw when the request is built. The reply is parsed directly into
     * VideoHomeListBean, without HttpResult.
     */
    @GET("api/es/videoGather/getVideosByHomePage")
    fun getVideosByHomePage(@QueryMap hashMap: HashMap<String, String>): Call<VideoHomeListBean>

    /**
     * The annotation holds an absolute URL, so Retrofit sends this request to that host instead of
     * the base URL. The body is posted as given and the reply is read into AdSuccessBean.
     */
    @POST("http://api.hyrainbow.com/api/v1")
    fun getAdhyrainbowData(@Body requestBody: RequestBody): Call<AdSuccessBean>



}
