/*
 * Base for a consent flow run on the UI thread: run shows the flow on the stored activity through
 * show, and every result goes through notifyResult to the consent manager's onPlatformResult.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.util.Log
import com.velvovik.internal.content.FullScreenContentWrapper
import com.velvovik.internal.services.SdkServices

internal abstract class ConsentPlatform : Runnable {

    var requireActivity = false

    var activity: Activity? = null

    var privacyUrl: String? = null

    var shown = false

    open fun notifyResult(result: Int) {
        SdkServices.consentManager.onPlatformResult(this, result)
    }

    override fun run() {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            // Wait while an ad is covering the screen
            if (!requireActivity && (
                        FullScreenContentWrapper.activeContent != null ||
                        activity.javaClass.name == "com.google.android.gms.ads.AdActivity")
            ) {
                // Returns with no result, so the flow stays pending until run is called again.
                return
            }

            if (SdkServices.debugMode)
                Log.d("CAS.AI", "The Consent Flow present on: " + activity.javaClass.name)
            show(activity)
            return
        }

        // Without a usable activity, a flow bound to the request's own activity fails with 12,
        // while one using the app's activity keeps waiting.
        if (requireActivity)
            notifyResult(12)
        else if (SdkServices.debugMode)
            Log.d("CAS.AI", "The Consent Flow is waiting for the Activity")
    }

    abstract fun getStatus(): Int

    abstract fun show(activity: Activity)
}
