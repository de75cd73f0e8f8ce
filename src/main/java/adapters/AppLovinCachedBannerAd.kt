/*
 * Wraps an AppLovin banner as a cached ad that is always reported as available. Construction hands
 * a DispatchRunnable, built with the SDK, the activity and the value 2, to the executor, so the
 * constructor returns before that task runs. show() and the click callback both post their work to
 * the same executor. Display success is reported only through the listener that show() attaches to
 * bannerView.
 */
package adapters

import android.app.Activity
import androidx.work.i_2
import com.velvovik.adapters.adcolony.DispatchRunnable
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class AppLovinCachedBannerAd(
    val instanceId: String,
    activity: Activity,
    screenUtils: ScreenUtils,
    appLovinSdk: AppLovinSdk,
    private val fetchFuture: SettableFuture<DisplayableFetchResult>,
    private val executor: ExecutorService,
    private val adDisplay: AdDisplay,
    host: DefaultBannerHost
) : i_2() {

    val host: BannerHost = host
    /**
     * The size is fixed at construction: LEADER on tablets and BANNER elsewhere.
     */
    val adSize = if (screenUtils.isTablet()) AppLovinAdSize.LEADER else AppLovinAdSize.BANNER
    /**
     * If this is still null when show()'s executor task runs, no listener is attached and no
     * SUCCESS event is ever sent.
     */
    var bannerView: AppLovinAdView? = null

    init {
        executor.execute(DispatchRunnable(this, appLovinSdk, activity, 2))
    }

    /**
     * Banner ads are always reported as available.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        adDisplay.run {
            executor.execute {
                // The listener is attached on the executor thread, not the caller's. adHidden does
                // nothing, so no close event is reported from here.
                bannerView?.setAdDisplayListener(object : AppLovinAdDisplayListener {
                    override fun adDisplayed(ad: AppLovinAd?) {
                        displayEventStream.sendEvent(DisplayResult.SUCCESS)
                    }

                    override fun adHidden(ad: AppLovinAd?) {

                    }
                })
            }
        }
        return adDisplay
    }

    // Click callback of the banner
    override fun a() {
        executor.execute {
            // The click event is posted to the executor rather than sent on the callback's thread.
            adDisplay.clickEventStream.sendEvent(true)
        }
    }

    internal class DefaultBannerHost : BannerHost

    internal interface BannerHost
}
