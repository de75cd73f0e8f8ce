package com.velvovik.internal.services

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.velvovik.sdk.base.ThreadUtils

/**
 * Tells whether the device is online. It has no context until the first manager sets it up.
 */
@Suppress("UNUSED_PARAMETER")
internal class NetworkStateManager(private val application: Application?, threads: ThreadUtils) {

    fun getContext(): Context? = application

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // With no application or no connectivity service, the device counts as offline.
        val manager = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network also counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
