/*
 * Amazon rewarded adapter that reuses the interstitial loading flow of ApsInterstitialLoader and
 * adds only its own name and a listener bound to itself. Every constructor argument passes
 * unchanged to the parent.
 */
package adapters

import android.content.Context

import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import java.util.concurrent.ExecutorService

class AmazonRewardedAdapter(
    price: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    display: AdDisplay
) : ApsInterstitialLoader(
    price,
    bidInfo,
    fetchFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    display
) {

    override val name: String
        get() = "AmazonRewardedAdapter"

    /**
     * Each call builds a new listener that holds this adapter, so the interstitial events it
     * receives reach this instance.
     */
    override fun createListener(): DTBAdInterstitialListener =
        AmazonInterstitialListener(this)

}
