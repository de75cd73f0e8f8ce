/*
 * Holds a Google Ad Manager rewarded ad and drives it through FairBid's AdDisplay. onLoad and
 * onFetchError fill or clear rewardedAd, which isAvailable and show() read. show() runs the ad on
 * the executor with FullScreenCallback attached and an earned-reward lambda. Content events come
 * back through the overriding methods. The reward is always settled before the close is reported,
 * so a listener waiting on close can read the reward outcome. The class is open, and its internal
 * fields are visible to other code in the module.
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
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

open class GamCachedRewardedAd(
    networkInstanceId: String,
    private val context: Context,
    internal val activityProvider: ActivityProvider,
    private val executor: ExecutorService,
    internal val rewardedAdActivityInterceptor: ActivityInterceptor,
    internal val adapter: GAMAdapter,
    private val metadataProvider: MetadataProvider,
    val adDisplay: AdDisplay
) : CachedAd() {

    /**
     * Null until onLoad, and cleared on a fetch or show error. isAvailable is true only while this
     * is set.
     */
    internal var rewardedAd: RewardedAd? = null
    private val instanceId: String = networkInstanceId

    override fun onLoad(ad: Any) {
        // The cast is unchecked, so a non-RewardedAd argument throws ClassCastException.
        val loadedAd = ad as RewardedAd
        Logger.debug("GAMCachedRewardedAd - onLoad() triggered")
        this.rewardedAd = loadedAd

    }

    override fun onFetchError(error: AdError) {
        Logger.debug("GAMCachedRewardedAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        this.rewardedAd = null

    }

    override fun isAvailable(): Boolean {
        return rewardedAd != null
    }

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedRewardedAd - show() called")
        // An available ad with an activity is shown on the executor. With no activity an
        // INTERNAL_ERROR event is sent, and an unavailable ad sends NOT_READY.
        if (isAvailable()) {
            // run makes the activity `this` for show(this). The block yields Unit, so the elvis
            // fallback runs only when no foreground activity exists.
            activityProvider.foregroundActivity?.run {
                executor.execute {
                    // The callback is installed before show() so that every display event reaches
                    // this object.
                    rewardedAd?.fullScreenContentCallback = FullScreenCallback(this@GamCachedRewardedAd)
                    rewardedAd?.show(this, {
                        // The earned-reward lambda settles the reward as true. onClose leaves that
                        // value in place.
                        adDisplay.rewardListener.set(true)
                    })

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

    /**
     * Callback to be invoked when the rewarded ad has been dismissed.
     */
    override fun onClose() {
        Logger.debug("GAMCachedRewardedAd - onClose() triggered")
        // The isDone guard keeps an earlier true from being overwritten. A close without any
        // reward settles the reward as false, always before closeListener is set.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onImpression() {
        Logger.debug("GAMCachedRewardedAd - onImpression() triggered")
        // SUCCESS is sent on impression. The metadata lookup for the REWARDED type then settles
        // reportAdMetadataListener with either a success or a failure.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            instanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("GAMCachedRewardedAd - $error")
                    adDisplay.reportAdMetadataListener.set(
                        Result.failure(error)
                    )
                }
            }
        )
    }

    override fun onShowError(error: AdError) {
        Logger.debug("GAMCachedRewardedAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes later show() calls report NOT_READY. The error code is mapped
        // through AdHelper.toDisplayError; for example, code 1 becomes AD_REUSED.
        rewardedAd = null
        activityProvider.a(rewardedAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdHelper.toDisplayError(error)))
    }

    override fun onClick() {
        Logger.debug("GAMCachedRewardedAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

}
