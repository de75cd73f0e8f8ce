// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents and the FairBid adapters call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import standin.StandInAd

/** A loaded full-screen ad: shown once as a coloured dialog, reporting to its content callback. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    protected fun showOnce(activity: Activity, onClose: () -> Unit) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown", "stand-in"))
            return
        }
        shown = true
        StandInAd.showFullScreen(activity, { fullScreenContentCallback?.onAdClicked() }, {
            onClose()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        })
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
    }

    companion object {
        /** Hands a new ad, or for a unit id ending in "no-fill" a no-fill error, to the main thread. */
        @JvmStatic
        fun <T> load(adUnitId: String, create: () -> T, onLoaded: (T) -> Unit, onFailed: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.endsWith(StandInAds.NO_FILL)) onFailed(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", "stand-in"))
                else onLoaded(create())
            }
        }
    }
}
