package com.velvovik.internal.services

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.velvovik.internal.impl.MediationInfo
import logging.logInternalError
import zenrera.letsplay.app.R

/**
 * What the SDK knows of the device: its addresses, country and user agent, its test id and the
 * app's version.
 */
internal class ClientInfo {
    @Volatile
    var ip: String? = null
    /**
     * Volatile, so an address written on one thread is seen by all.
     */
    @Volatile
    var ipv6: String? = null
    var country: String? = null
    var userAgent: String? = null
    var testDeviceId: String? = null
    var versionCode = 0L

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun load(info: MediationInfo, application: Application) {
        // The ANDROID_ID setting serves as the test id.
        testDeviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        userAgent = System.getProperty("http.agent")
        try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            // longVersionCode exists from API 28; older systems give the int versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode
            else packageInfo.versionCode.toLong()
        } catch (e: Throwable) {
            // A failed read leaves versionCode at 0.
            logInternalError(e, "Read package version: ", e)
        }
    }

    /**
     * Asks a public service for this device's global address (androidx.activity.e_2, kind 8): one
     * with a colon is IPv6, a dotted-quad is IPv4, anything else is dropped.
     */
    fun requestGlobalIp() = androidx.activity.e_2(this, 8).run()

    companion object {
        /** Where [url] is asked: the setting cas_ip_server, when set, takes its host and path instead. */
        fun lookupUrl(url: String): String {
            val server = SdkServices.contextService.getContext().getString(R.string.cas_ip_server)
            return if (server.isEmpty()) url else server + url.substringAfter("://")
        }
    }
}
