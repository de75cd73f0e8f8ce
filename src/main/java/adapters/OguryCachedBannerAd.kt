/*
 * Cached Ogury banner ad that creates its view lazily and hands it to the display stream when
 * shown. The view is built with the stored context on the first show() and reused on later calls.
 * show() sends it as a display result and returns the same display.
 */
package adapters

import android.content.Context

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryBannerAdView

class OguryCachedBannerAd(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    display: AdDisplay
) : OguryCachedAd(adUnitId, context, display),
    OguryLoadCallback<OguryBannerAdView, OguryError> {

    val future: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    /**
     * Lazy, so no view exists until show() first reads the value.
     */
    val bannerLazy: Lazy<OguryBannerAdView> = lazy { OguryBannerAdView(context) }

    /**
     * Reports available whether or not a view has been created yet.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        val bannerView = bannerLazy.value
        display.displayEventStream.sendEvent(DisplayResult(OguryBannerAdResult(bannerView)))
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return display
    }
}
