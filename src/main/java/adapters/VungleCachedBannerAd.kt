/*
 * Wraps a Vungle banner whose loading is deferred until show(). show() submits a runnable to
 * TaskExecutor that calls Banners.loadBanner with the instance id and config, then returns
 * adDisplay immediately, so results arrive later through its streams. On a successful load, the
 * placement id is stored and an f0_2 task built with this banner and adDisplay is posted to the
 * executor. On a load failure, an INTERNAL_ERROR display event is sent. isAvailable always returns
 * true.
 */
package adapters

import androidx.work.i_2
import com.applovin.exoplayer2.b.f0_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException
import java.util.concurrent.ExecutorService

internal class VungleCachedBannerAd(
    val instanceId: String,
    val bannerConfig: BannerAdConfig,
    private val executor: ExecutorService,
    private val adDisplay: AdDisplay,
) : i_2() {

    /**
     * Holds the placement id from the most recent successful load callback. It stays null until
     * the first load succeeds.
     */
    private var cachedId: String? = null

    /** The bid's markup when an auction won the banner; null loads it by placement. */
    var markup: String? = null

    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedBannerAd - show() called")
        val displayRunnable = Runnable {
            Banners.loadBanner(instanceId, bannerConfig, object : LoadAdCallback {
                override fun onAdLoad(pAdPlacementId: String?) {
                    cachedId = pAdPlacementId
                    // The loaded banner is shown and reported on the executor.
                    executor.execute(f0_2(8, this@VungleCachedBannerAd, adDisplay))
                }

                // A load failure at show time is reported as a display error, not a fetch failure.
                override fun onError(pAdPlacementId: String?, pVungleException: VungleException?) {
                    Logger.debug(
                        "VungleCachedBannerAd - onFetchError() triggered - ${pVungleException?.exceptionCode} - ${pVungleException?.localizedMessage}."
                    )
                    adDisplay.displayEventStream.sendEvent(
                        DisplayResult(DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            pVungleException?.localizedMessage ?: "Unknown",
                            RequestFailure.INTERNAL))
                    )
                }
            })
        }

        // The load runs asynchronously, so show() returns before the banner is loaded or any event
        // is sent.
        TaskExecutor.getInstance().submit(displayRunnable, true)

        return adDisplay
    }

    // Click callback of the banner
    override fun a() {
        Logger.debug("VungleCachedBannerAd - onClick() triggered")
        // Unlike the AppLovin banner, the click is sent directly on the callback's thread, with no
        // executor hop.
        adDisplay.clickEventStream.sendEvent(true)
    }

}
