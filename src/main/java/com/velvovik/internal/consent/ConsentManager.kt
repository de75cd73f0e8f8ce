package com.velvovik.internal.consent

import android.util.Log
import callbacks.ConsentRequest
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.ThreadUtils

/**
 * Tracks the single consent platform in progress and the waiters to release when its flow ends.
 */
internal class ConsentManager {

    var current: ConsentPlatform? = null
    var showing = false
    val lock = ConsentRequest()
    var status = 1

    /** How the flow is shown: 0 not at all, 2 through Google's platform, others the built-in dialog. */
    var flags = 0

    /** The flow to present once the configuration is known; consumed once. */
    var request: ads.ConsentRequest? = ads.ConsentRequest()

    var presented = false

    /**
     * Results from a platform other than the current one are ignored. Platforms that do not
     * require an Activity drop result 14 and stay pending. For result 12 they retry on the same
     * Activity after a 500 delay.
     */
    fun onPlatformResult(platform: ConsentPlatform, result: Int) {
        if (current != platform) return
        if (!platform.requireActivity) {
            if (result == 14) return
            if (result == 12) {
                val activity = platform.activity
                if (activity != null) {
                    // Retry on the same Activity a bit later
                    val shower = Runnable {
                        // The retry is abandoned if another platform became current in the
                        // meantime.
                        if (current == platform) {
                            platform.activity = activity
                            platform.run()
                        }
                    }
                    ThreadUtils.mainHandler.postDelayed(shower, 500)
                    return
                }
            }
        }

        finishFlow(SdkServices.privacySettings.applyConsentResult(result))
        platform.activity = null
    }

    /**
     * Starts the flow for the request on its activity, or on the app's current one. Google's
     * platform is used when flags is 2 or its preferences are already stored; otherwise the
     * built-in dialog. A platform whose status is not 0 ends the flow at once without showing.
     */
    fun showFlow(request: ads.ConsentRequest) {
        if (current != null) {
            logStatus(13)
            return
        }
        val provider = SdkServices.contextService as AppProvider
        val activity = request.activity ?: provider.getActivity()
        val context = activity?.applicationContext ?: provider.application
        if (context == null) {
            finishFlow(12)
            return
        }
        showing = true
        var platform: ConsentPlatform? = null
        if (flags == 2 || getPreferences().contains("IABTCF_VendorConsents")) {
            if (SdkServices.debugMode) Log.d("CAS.AI", "The Consent flow: Google User Messaging platform")
            try {
                platform = createPlatform(context)
            } catch (ignored: Exception) {
            }
        }
        if (platform == null) {
            if (SdkServices.debugMode) Log.d("CAS.AI", "The Consent flow: Simple GDPR platform")
            platform = GdprDialogPlatform()
        }
        platform.shown = false
        platform.privacyUrl = request.url
        platform.activity = activity
        platform.requireActivity = request.activity != null
        current = platform
        val platformStatus = platform.getStatus()
        if (platformStatus == 0) {
            ThreadUtils.runOnUi(platform)
        } else {
            platform.notifyResult(platformStatus)
        }
    }

    /**
     * current is cleared at once. The status and the waiters are updated in a posted task, and
     * each waiter is posted separately before the list is cleared.
     */
    fun finishFlow(result: Int) {
        current = null
        showing = false
        ThreadUtils.post {
            status = result
            logStatus(result)

            for (i in 0 until lock.size) {
                val waiter = lock[i]
                ThreadUtils.post(waiter)
            }
            lock.clear()
        }
    }

    companion object {
        @JvmStatic
        fun logStatus(status: Int) {
            if (SdkServices.debugMode) {
                val statusDesc = when (status) {
                    3 -> "obtained"
                    4 -> "not required"
                    5 -> "unavailable"
                    12 -> "failed without UI Context"
                    13 -> "failed due to another dialog already shown"
                    else -> "failed internal"
                }
                Log.d("CAS.AI", "The consent flow status: $statusDesc")
            }
        }
    }
}
