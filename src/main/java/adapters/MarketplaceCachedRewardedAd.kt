/*
 * Loads a cached rewarded ad for a spot through the marketplace bridge and shows it on the
 * foreground activity. b starts the load and hands the bridge a proxy built from this object and
 * the caller's fetch future. isAvailable and show both depend on marketplaceAd, which stays null
 * until it is assigned. show reports every outcome on the AdDisplay it returns.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import marketplace.MarketplaceBridge
import marketplace.MarketplaceRewardedAd
import org.json.JSONObject

class MarketplaceCachedRewardedAd(
    val activityProvider: ActivityProvider,
    val spotId: String,
    val marketplaceBridge: MarketplaceBridge,
    val adDisplay: AdDisplay
) : androidx.work.i_2() {

    var marketplaceAd: MarketplaceRewardedAd? = null

    override fun b(
        fetchFuture: SettableFuture<DisplayableFetchResult>,
        adRequest: JSONObject,
        extras: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedRewardedAd - load() called")

        val adControllerCallbackProxy = androidx.compose.ui.platform.m3_2(this, fetchFuture)
        marketplaceBridge.loadCachedRewardedAd(
            spotId,
            adRequest,
            extras,
            adControllerCallbackProxy
        )
    }

    override fun isAvailable(): Boolean {
        // A null ad counts as unavailable, so this returns false before any ad has been assigned.
        return marketplaceAd?.isAvailable() ?: false
    }

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedRewardedAd - show() called")

        // Showing needs a foreground activity; without one, an internal error is sent on the
        // display stream, and without a loaded ad NOT_READY is sent.
        activityProvider.foregroundActivity
            ?.also { activity ->
                marketplaceAd?.show(activity, MarketplaceShowListener(this))
                    ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
            ?: run {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's no foreground activity to show the rewarded ad",
                            null
                        )
                    )
                )
            }
        // The same AdDisplay is returned on every path, so callers learn of a missing activity or
        // a missing ad only through its event stream.
        return adDisplay
    }
}
