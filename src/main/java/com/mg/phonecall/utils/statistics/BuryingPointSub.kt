/*
 * Holds one report as mutable properties, all nullable strings starting null, so a field nobody
 * sets stays null in the body.
 */
package com.mg.phonecall.utils.statistics

/** Gson request body of the behaviour, ad-failure and push reports; BuryingPoint fills it. */
class BuryingPointSub {
    var actionId: String? = null
    var imei: String? = null
    var channelId: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var systemVersion: String? = null
    var phone: String? = null
    var appPackage: String? = null
    var mobileType: String? = null
    var appType: String? = null
    var csjSdkVersion: String? = null
    var gdtSdkVersion: String? = null
    var ksSdkVersion: String? = null
    /**
     * This is the only non-nullable field, so it reads 0 rather than null until it is set.
     */
    var appTime: Long = 0
    var platKey: String? = null
    var sdk: String? = null
}
