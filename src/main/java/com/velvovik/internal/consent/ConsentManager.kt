package com.velvovik.internal.consent

import android.util.Log
import callbacks.ConsentRequest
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
                    ThreadUtils.mainHandler.postDelayed(500, shower)
                    return
                }
            }
        }

        finishFlow(result)
        platform.activity = null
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
