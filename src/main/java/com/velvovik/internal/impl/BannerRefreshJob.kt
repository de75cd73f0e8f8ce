/*
 * Ticks a BannerView's refresh countdown once per invoke and starts a reload once the countdown
 * drops below zero. BannerView.updateVisibility schedules the job with a 1000 ms delay. It returns
 * true while it is only waiting (SDK disabled, refresh paused, countdown still running) and false
 * once it has acted or found nothing to refresh.
 */
package com.velvovik.internal.impl

import ads.AdSize
import ads.AdType
import android.util.Log
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.TaskBase
import java.lang.ref.WeakReference

internal class BannerRefreshJob(private val viewRef: WeakReference<BannerView>) : TaskBase() {
    override fun invoke(): Boolean {
        // The view is held weakly so this job does not keep it alive; once the view is collected,
        // the job returns false.
        val view = viewRef.get() ?: return false
        if (SdkServices.isSdkDisabled()) {
            return true
        }

        val manager = view.getManager()
        if (manager != null && !manager.isTypeEnabled(AdType.Banner)) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${view.getSize()} Refresh ad job canceled: Banner manager is disabled")
            }
            view.finishAd(1002, true)
            return false
        }
        val ad = view.currentAd
        if (ad == null) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${view.getSize()} Refresh ad job canceled: Banner ad wrapper is lost")
            }
            return false
        }

        if (ad.agent.refreshPaused.get()) {
            return true
        }

        // This 5-second floor matches the check in BannerView.updateVisibility that decides
        // whether to schedule this job at all.
        if (view.getRefreshInterval() < 5) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${view.getSize()} Refresh ad job canceled by user configuration")
            }
            return false
        }

        // Worked example: onAdReady sets the countdown to 30, so the 31st invoke takes it to -1
        // and triggers the reload.
        view.refreshCountdown -= 1
        if (view.refreshCountdown < 0) {
            if (view.getSize() == AdSize.FLEXIBLE) {
                // This size is reloaded only after the view gets hidden.
                view.loadOnShow = true
            } else {
                view.loadIfIdle()
            }
            return false
        }
        return true
    }
}
