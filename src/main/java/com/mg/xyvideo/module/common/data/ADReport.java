/*
 * Record of ad counters for one report, with fields naming the device, app, channel, ad position,
 * ad type and source platform. The one-argument constructor reads the device id, channel and
 * version name from the application instance, sets a fixed package name and uses the argument as
 * the report id. The empty constructor leaves strings null and counters 0, and the full
 * constructor copies every argument as given. The six request, render and show counter setters
 * clamp negative values to zero. The totalNum setter and the full constructor do not clamp, so
 * counts set through them can be negative.
 */
package com.mg.xyvideo.module.common.data;

import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.DeviceUtil;

public class ADReport {

    /**
     * id
     */
    private String reportId;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 广告商key
     */
    private String platKey;
    /**
     * 广告位置id
     */
    private String positionId;
    /**
     * 广告id
     */
    private String adId;
    /**
     * 广告类型
     */
    private String typeKey;
    /**
     * 应用包名
     */
    private String appPackage;
    /**
     * 应用版本号
     */
    private String appVersion;
    /**
     * 手机类型
     */
    private String mobileType;
    /**
     * 渲染平台
     */
    private String render;
    /**
     * 渠道id
     */
    private String channelId;
    /**
     * 请求成功数量
     */
    private int requestSuccess;
    /**
     * 请求失败数量
     */
    private int requestFailed;
    /**
     * 渲染成功数量
     */
    private int renderSuccess;
    /**
     * 渲染失败数量
     */
    private int renderFailed;
    /**
     * 展示成功数量
     */
    private int showSuccess;
    /**
     * 展示失败数量
     */
    private int showFailed;
    /**
     * 总数量
     */
    private int totalNum;
    /**
     * 来源平台
     */
    private String sdk;

    /**
     * Needs MyApplication.getInstance() to return the running application; platKey, positionId,
     * adId, typeKey, mobileType, render, sdk and all counters stay unset until their setters run.
     */
    public ADReport(String identify) {
        deviceId = DeviceUtil.getDeviceId(MyApplication.getInstance());
        // The package name is a fixed string here rather than read from the application context.
        appPackage = "com.mg.quickvideo";
        channelId = AndroidUtils.getChannel(MyApplication.getInstance());
        appVersion = DeviceUtil.getVersionName(MyApplication.getInstance());
        reportId = identify;
    }

    /**
     * Leaves every field at its default, with strings null and counters 0, for callers that fill
     * the report through setters.
     */
    public ADReport() {
    }

    /**
     * Arguments are stored in the order given and bypass the negative-value clamp that the counter
     * setters apply.
     */
    public ADReport(String reportId, String deviceId, String platKey, String positionId, String adId, String typeKey, String appPackage, String appVersion, String mobileType, String render, String channelId, int requestSuccess, int requestFailed, int renderSuccess, int renderFailed, int showSuccess, int showFailed,int totalNum,String sdk) {
        this.reportId = reportId;
        this.deviceId = deviceId;
        this.platKey = platKey;
        this.positionId = positionId;
        this.adId = adId;
        this.typeKey = typeKey;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.mobileType = mobileType;
        this.render = render;
        this.channelId = channelId;
        this.requestSuccess = requestSuccess;
        this.requestFailed = requestFailed;
        this.renderSuccess = renderSuccess;
        this.renderFailed = renderFailed;
        this.showSuccess = showSuccess;
        this.showFailed = showFailed;
        this.totalNum = totalNum;
        this.sdk = sdk;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Unlike the other counter setters this one stores negative values as given.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatKey() {
        return platKey;
    }

    public void setPlatKey(String platKey) {
        this.platKey = platKey;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getRender() {
        return render;
    }

    public void setRender(String render) {
        this.render = render;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(int requestSuccess) {
        // Clamping keeps the counter non-negative, so -3 is stored as 0 and 5 is stored as 5; the
        // other five counter setters below follow the same rule.
        if (requestSuccess < 0) {
            this.requestSuccess = 0;
        } else {
            this.requestSuccess = requestSuccess;
        }
    }

    public int getRequestFailed() {
        return requestFailed;
    }

    public void setRequestFailed(int requestFailed) {
        if (requestFailed < 0) {
            this.requestFailed = 0;
        } else {
            this.requestFailed = requestFailed;
        }
    }

    public int getRenderSuccess() {
        return renderSuccess;
    }

    public void setRenderSuccess(int renderSuccess) {
        if (renderSuccess < 0) {
            this.renderSuccess = 0;
        } else {
            this.renderSuccess = renderSuccess;
        }
    }

    public int getRenderFailed() {
        return renderFailed;
    }

    public void setRenderFailed(int renderFailed) {
        if (renderFailed < 0) {
            this.renderFailed = 0;
        } else {
            this.renderFailed = renderFailed;
        }
    }

    public int getShowSuccess() {
        return showSuccess;
    }

    public void setShowSuccess(int showSuccess) {
        if (showSuccess < 0) {
            this.showSuccess = 0;
        } else {
            this.showSuccess = showSuccess;
        }
    }

    public int getShowFailed() {
        return showFailed;
    }

    public void setShowFailed(int showFailed) {
        if (showFailed < 0) {
            this.showFailed = 0;
        } else {
            this.showFailed = showFailed;
        }
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
