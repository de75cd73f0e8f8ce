/*
 * Turns Ogury's listener callbacks into FairBid results. It is generic over the cached-ad type, so
 * each Ogury format can reuse it. The fetch future is settled by whichever load callback arrives
 * first. Later callbacks reach the ad's display through safe calls, so they do nothing when the ad
 * or its display is null.
 */
package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Settles the fetch from the load callbacks and reports the display, click and close to the ad's
 * display.
 */
open class OguryFetchListener<Ad : OguryCachedAd?>(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val ad: Ad
) : OguryAdListener {

    init {
        AtomicBoolean(false)
    }

    override fun onAdLoaded() {
        // The ad must be non-null by the time loading succeeds, because `!!` throws
        // NullPointerException otherwise.
        fetchResult.set(DisplayableFetchResult(ad!!))
    }

    override fun onAdError(oguryError: OguryError) {
        // Every Ogury load error is reported as NO_FILL and carries Ogury's message.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, oguryError.message)))
    }

    override fun onAdDisplayed() {
        // One display callback reports both the display SUCCESS and the billable impression.
        ad?.display?.displayEventStream?.sendEvent(DisplayResult.SUCCESS)
        ad?.display?.billableImpressionListener?.set(true)
    }

    override fun onAdClosed() {
        ad?.display?.closeListener?.set(true)
    }

    override fun onAdClicked() {
        ad?.display?.clickEventStream?.sendEvent(true)
    }

}
