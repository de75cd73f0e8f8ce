/*
 * Wraps a Chartboost interstitial for display: isAvailable reports whether the wrapped ad is
 * cached, and show either plays it or sends NOT_READY on the display stream. show returns the same
 * AdDisplay either way. The interstitial field starts null, and until it is assigned, show only
 * sends NOT_READY.
 */
package adapters

import cache.CachedAdInfo
import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Wraps a Chartboost [Interstitial] cached for a location.
 */
class ChartboostCachedAd(
    val location: String,
    val metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) :
    AdWrapper<Interstitial, CachedAdInfo, Any> {

    var interstitial: Interstitial? = null
    val fetchFuture = SettableFuture.create<DisplayableFetchResult>()

    override fun isAvailable(): Boolean {
        return interstitial?.isCached() ?: false
    }

    override fun show(): AdDisplay {
        Logger.debug("ChartboostInterstitialCachedAd - show() called")
        // Copying the var property into a local lets the null check below smart-cast it, so the
        // value checked is the value shown.
        val interstitial = interstitial

        if (!isAvailable() || interstitial == null) {
            Logger.error("ChartboostInterstitialCachedAd - Interstitial was not loaded")
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }

        interstitial.show()
        return adDisplay
    }

}
