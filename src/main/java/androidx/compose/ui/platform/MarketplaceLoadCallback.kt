/*
 * Settles a marketplace rewarded ad's fetch future once the bridge's load ends. On success the
 * loaded ad is stored on the cached ad, which is then returned as displayable. On an error the
 * fetch is settled as a no-fill failure carrying the bridge's message.
 */
package androidx.compose.ui.platform

import adapters.MarketplaceCachedRewardedAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import marketplace.MarketplaceBridge
import marketplace.MarketplaceRewardedAd

/** Settles a marketplace rewarded ad's fetch from its load. */
class m3_2(
    private val cachedAd: MarketplaceCachedRewardedAd,
    private val fetchFuture: SettableFuture<DisplayableFetchResult>,
) : MarketplaceBridge.LoadCallback {
    override fun onLoaded(ad: MarketplaceRewardedAd) {
        // The ad is stored before the future is set, so whatever waits on the fetch finds it
        // already on the cached ad.
        cachedAd.marketplaceAd = ad
        fetchFuture.set(DisplayableFetchResult(cachedAd))
    }

    override fun onError(message: String) {
        fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, message)))
    }
}
