/*
 * Persists the logged-in user's profile and a few device and tracking identifiers as separate
 * SPUtil preference entries under the application context. Its properties and getters read the
 * store on every access instead of caching. saveUserInfo writes a login result, after which
 * checkLogin turns true because it only tests the stored id. accountLogout overwrites just the
 * user keys with empty values and id 0, while clearUserInfo wipes the whole SPUtil store. Both
 * sign-out paths also blank the tourist and distinct ids, clear AnonymousExtension and reset the
 * inserted task ad dialog preference.
 */
package com.mg.xyvideo.module.login

import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.appcreators.AnonymousExtension
import com.mg.xyvideo.point.AppLifecycle
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskOfCiclePercentSpDB
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.SPUtil

object UserInfoStore {
    private const val sp_id = "id"
    private const val sp_name = "name"
    private const val sp_loginName = "loginName"
    private const val sp_deviceId = "deviceId"
    private const val sp_imgUrl = "imgUrl"
    private const val sp_sign = "sign"
    private const val sp_token = "token"
    private const val sp_create_time = "createTime"

    /**
     * These vals have no setter, so the device id, login name, token, create time and id keys are
     * written only through saveUserInfo and accountLogout.
     */
    val deviceId: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_deviceId, "")
    /**
     * Defaults to 0 when the key is absent, which checkLogin reads as logged out; a stored id of 0
     * or below also counts as logged out.
     */
    val id: Int
        get() = SPUtil.getInt(MyApplication.getInstance().context, sp_id, 0)
    var imgUrl: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_imgUrl, "")
        set(imgUrl) {
            SPUtil.put(MyApplication.getInstance().context, sp_imgUrl, imgUrl)
        }
    val loginName: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_loginName, "")
    var name: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_name, "")
        set(name) {
            SPUtil.put(MyApplication.getInstance().context, sp_name, name)
        }
    var sign: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_sign, "")
        set(sign) {
            SPUtil.put(MyApplication.getInstance().context, sp_sign, sign)
        }
    val token: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_token, "")
    val createTime: String
        get() = SPUtil.getString(MyApplication.getInstance().context, sp_create_time, "")

    /**
     * Token and id are written after the profile fields, so checkLogin stays false until the last
     * key is stored, and both task stores refresh only once every user key is in place.
     */
    fun saveUserInfo(userInfo: UserInfo, token:String){
        SPUtil.put(MyApplication.getInstance().context, sp_deviceId, userInfo.deviceId)
        SPUtil.put(MyApplication.getInstance().context, sp_create_time, userInfo.createTime)
        imgUrl = userInfo.imgUrl
        SPUtil.put(MyApplication.getInstance().context, sp_loginName, userInfo.loginName)
        name = userInfo.name
        // A null sign is stored as an empty string, so the sign getter never has to tell a missing
        // value from a null one.
        if (userInfo.sign!= null ){
            sign = userInfo.sign!!
        }else{
            sign = ""
        }
        SPUtil.put(MyApplication.getInstance().context, sp_token, token)
        SPUtil.put(MyApplication.getInstance().context, sp_id, userInfo.id)
        TaskOfCiclePercentSpDB.getInstance().fetchData()
        TaskWatchVideoSpDB.instance.refreshTaskInfo()
    }
    /**
     * Empties the whole SPUtil store, which also drops the device-info keys that accountLogout
     * leaves in place.
     */
    fun clearUserInfo() {
        // Assigning this local delegated property hands "{}" to JBDSharePreferenceUtil's setter
        // for the INSERTED_TASK_AD_DIALOG_INFO key; the variable exists only to reach the
        // delegate.
        var insertAdDataJsonBean: String by JBDSharePreferenceUtil("INSERTED_TASK_AD_DIALOG_INFO", "{}")
        insertAdDataJsonBean = "{}"
        SPUtil.clear(MyApplication.getInstance().context)
        // Runs after the clear, so later reads of both ids find an explicit empty value.
        saveDistinctId("")
        saveTouristId("")
        AnonymousExtension.clear()
        //清空鼓励视频缓存
        TaskOfCiclePercentSpDB.getInstance().reset()
    }


    /**
     * Resets only the user keys one by one, so is_new_app, is_new, first_visit_time and
     * init_channel survive, and the task stores are not reset.
     */
    fun accountLogout() {
        SPUtil.put(MyApplication.getInstance().context, sp_id, 0)
        SPUtil.put(MyApplication.getInstance().context, sp_name, "")
        SPUtil.put(MyApplication.getInstance().context, sp_loginName, "")
        SPUtil.put(MyApplication.getInstance().context, sp_deviceId, "")
        SPUtil.put(MyApplication.getInstance().context, sp_imgUrl, "")
        SPUtil.put(MyApplication.getInstance().context, sp_loginName, "")
        SPUtil.put(MyApplication.getInstance().context, sp_sign, "")
        SPUtil.put(MyApplication.getInstance().context, sp_token, "")
        SPUtil.put(MyApplication.getInstance().context, sp_create_time, "")
        saveDistinctId("")
        saveTouristId("")
        AnonymousExtension.clear()
        var insertAdDataJsonBean: String by JBDSharePreferenceUtil("INSERTED_TASK_AD_DIALOG_INFO", "{}")
        insertAdDataJsonBean = "{}"
    }



    fun checkLogin(): Boolean {
        return id > 0
    }
    fun saveTouristId(touristId: String?) {
        SPUtil.put(MyApplication.getInstance().context, "tourist_id", touristId)
    }

    fun getTouristId() = SPUtil.getString(MyApplication.getInstance().context, "tourist_id", "")

    fun saveDistinctId(distinctId: String?) {
        SPUtil.put(MyApplication.getInstance().context, "distinct_id", distinctId)
    }




    fun getDistinctId() = SPUtil.getString(MyApplication.getInstance().context, "distinct_id", "")


    /**
     * AppLifecycle.channel changes only for a non-null channel, so a null argument keeps the
     * in-memory channel while still passing null to SPUtil.
     */
    fun saveDeviceInfo(isNewApp: String?, isNew: String?, firstVisitTime: String?, initChannel: String?) {
        SPUtil.put(MyApplication.getInstance().context, "is_new_app", isNewApp)
        SPUtil.put(MyApplication.getInstance().context, "is_new", isNew)
        SPUtil.put(MyApplication.getInstance().context, "first_visit_time", firstVisitTime)
        SPUtil.put(MyApplication.getInstance().context, "init_channel", initChannel)
        if (initChannel != null) {
            AppLifecycle.channel = initChannel
        }
    }
    /**
     * These three fall back to the literal string "null" when the key is missing, whereas
     * getInitChannel passes a real null default.
     */
    fun getIsNewApp() = SPUtil.getString(MyApplication.getInstance().context, "is_new_app", "null")
    fun getIsNew() = SPUtil.getString(MyApplication.getInstance().context, "is_new", "null")
    fun getFirstVisitTime() = SPUtil.getString(MyApplication.getInstance().context, "first_visit_time", "null")
    fun getInitChannel() = SPUtil.getString(MyApplication.getInstance().context, "init_channel", null)
}
