/*
 * Holds a Google Ad Manager interstitial and drives it through FairBid's AdDisplay. Load callbacks
 * fill or clear the interstitialAd field, and isAvailable and show() both read it. show() runs the
 * ad on the executor with InterstitialContentCallback attached. That callback sends impression,
 * click, close, show-error and billable-impression events back into the overriding methods here,
 * which forward them to adDisplay's streams and listeners.
 */
package adapters

import android.app.Application
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.util.concurrent.ExecutorService

class GamCachedInterstitialAd(
    networkInstanceId: String,
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val executor: ExecutorService,
    private val interstitialAdActivityInterceptor: ActivityInterceptor,
    private val adapter: GAMAdapter,
    private val metadataProvider: MetadataProvider,
    private val adDisplay: AdDisplay
) : CachedAd() {

    /**
     * Null until onLoad. It is reset to null on a fetch error or a show error, and every
     * availability check depends on it.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null
    private val instanceId: String = networkInstanceId

    override fun onLoad(ad: Any) {
        // The cast is unchecked, so an argument of any other type throws ClassCastException before
        // the field is set.
        val loadedAd = ad as AdManagerInterstitialAd
        Logger.debug("GAMCachedInterstitialAd - onLoad() triggered")
        this.interstitialAd = loadedAd

    }

    override fun onFetchError(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        this.interstitialAd = null

    }

    override fun isAvailable(): Boolean {
        return interstitialAd != null
    }

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedInterstitialAd - show() called")
        // There are three outcomes. An available ad with a foreground activity is shown on the
        // executor. An available ad with no activity sends an INTERNAL_ERROR event. An unavailable
        // ad sends NOT_READY. In every case adDisplay is returned at once.
        if (isAvailable()) {
            // run makes the activity `this` inside the block, so show(this) receives it. The block
            // returns Unit, so the elvis fallback fires only when foregroundActivity is null.
            activityProvider.foregroundActivity?.run {
                executor.execute {
                    // The callback must be installed before show(), or events raised during
                    // display would not reach this object.
                    interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(this@GamCachedInterstitialAd)
                    interstitialAd?.show(this)

                }
            } ?: adDisplay.displayEventStream.sendEvent(
                DisplayResult(DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "There's no activity to start showing the ad",
                    RequestFailure.INTERNAL))
            )
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }

    override fun onImpression() {
        Logger.debug("GAMCachedInterstitialAd - onImpression() triggered")
        // Display SUCCESS is reported on impression, not when show() is called. The metadata
        // lookup that follows settles reportAdMetadataListener exactly once, with either success
        // or failure.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL, instanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("GAMCachedInterstitialAd - $error")
                    adDisplay.reportAdMetadataListener.set(
                        Result.failure(error)
                    )
                }
            }
        )
    }

    override fun onClose() {
        Logger.debug("GAMCachedInterstitialAd - onClose() triggered")
        adDisplay.closeListener.set(true)
    }

    override fun onShowError(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes isAvailable false, so a later show() reports NOT_READY. The error
        // is mapped through AdHelper.toDisplayError; for example, code 4 becomes AD_EXPIRED.
        interstitialAd = null
        activityProvider.a(interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdHelper.toDisplayError(error)))
    }

    override fun onClick() {
        Logger.debug("GAMCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBillableImpression() {
        // The billable impression is tracked on its own listener, separate from the display
        // SUCCESS sent in onImpression.
        adDisplay.billableImpressionListener.set(true)
    }

}
