/*
 * Holds a loaded Pangle banner and hands its view to the display on show.
 */
package adapters

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** A loaded Pangle banner: showing it hands its view to the display. */
class PangleBannerAd(val adDisplay: AdDisplay) : CachedAd {
    /**
     * Null until load; isAvailable and show both test it.
     */
    var ad: PAGBannerAd? = null
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    override fun isAvailable(): Boolean = ad != null

    override fun show(): AdDisplay {
        // One event per show: the banner's view wrapped in a result, or NOT_READY while ad is
        // null.
        adDisplay.displayEventStream.sendEvent(ad?.let { DisplayResult(it.bannerView) } ?: DisplayResult.NOT_READY)
        return adDisplay
    }
}
