package com.mg.xyvideo.utils.statistics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

object DeviceInfoUtils {
    /**
     * The IMEI, or "" when READ_PHONE_STATE is not granted or the system refuses it (Android 10+
     * gives it to privileged apps only). [flag] has no evident meaning at the callers and is unused.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImei(context: Context, flag: Boolean): String {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }
}
