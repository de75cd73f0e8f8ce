/*
 * A cached Google Ad Manager banner that owns an AdView built on first use and reports to the
 * mediation layer through its AdDisplay. show emits the wrapped view as a DisplayResult, clicks go
 * to the click stream, and billable impressions set the billable listener. AdMobBannerListener
 * drives these callbacks. The load, impression, fetch-error and close callbacks only log.
 */
package adapters

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import java.util.concurrent.ExecutorService

class GamCachedBannerAd(
        networkInstanceId: String,
        private val activity: Activity,
        private val options: InternalBannerOptions,
        private val screenUtils: ScreenUtils,
        private val executor: ExecutorService,
        private val display: AdDisplay
) : CachedBannerAd<GamCachedBannerAd>() {

    /**
     * Reports available unconditionally, even before a load has finished or after the view has
     * been destroyed.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedBannerAd - onShow() called")
        // Reading adView here builds the view if nothing has read it yet.
        display.displayEventStream.sendEvent(
                DisplayResult(AdMobBannerWrapper(adView))
        )
        return display
    }

    override fun markBillable() {
        display.billableImpressionListener.set(true)
    }

    override fun onLoad(ad: GamCachedBannerAd) {
        Logger.debug("GAMCachedBannerAd - onLoad() triggered")
    }

    override fun onClick() {
        Logger.debug("GAMCachedBannerAd - onClick() triggered")
        display.clickEventStream.sendEvent(true)
    }

    override fun onImpression() {
        Logger.debug("GAMCachedBannerAd - onImpression() triggered")
    }

    override fun onShowError(error: AdError) {
        Logger.debug("GAMCachedBannerAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // AdMobBannerListener calls this on a failed load, and afterwards the same adView instance
        // stays destroyed.
        adView.destroy()
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("GAMCachedBannerAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    }

    override fun onClose() {
        Logger.debug("GAMCachedBannerAd - onClose() triggered")
    }

    /**
     * The view is built on first access, with its size taken from AdHelper for this activity and
     * these options, and the instance id is used as the ad unit id.
     */
    val adView: AdView by lazy {
        AdView(activity).apply {
            adSize = AdHelper.getBannerAdSize(activity, screenUtils, options)
            adUnitId = networkInstanceId
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
        }
    }
}
