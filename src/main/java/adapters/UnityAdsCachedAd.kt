/*
 * Base class for cached Unity Ads instances. Subclasses supply the ad name, the ad type and the
 * completion callback, and this class allows showing only while loaded is true. show() either
 * starts Unity Ads with a UnityShowListener that wraps this ad and a new callback, or sends
 * NOT_READY or an internal error to adDisplay's event stream. In every case, show() returns
 * adDisplay so that the caller can observe the outcome.
 */
package adapters

import androidx.work.i_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean

abstract class UnityAdsCachedAd(
        val metadataProvider: UnityAdsInterceptor,
        val adDisplay: AdDisplay,
        val activityProvider: ActivityProvider,
        val instanceId: String
) : i_2() {

    abstract fun getAdName(): String

    abstract fun getAdType(): Constants.AdType

    abstract fun createShowCallback(): (UnityAds.UnityAdsShowCompletionState) -> Unit

    /**
     * Starts false; isAvailable() and show() both read it, and this class never changes it.
     */
    val loaded = AtomicBoolean(false)

    override fun isAvailable(): Boolean = loaded.get()

    override fun show(): AdDisplay {
        Logger.debug("${getAdName()} - show() triggered")
        if (loaded.get()) {
            // Showing needs a foreground activity; when there is none, an INTERNAL_ERROR result is
            // sent instead.
            val activity = activityProvider.foregroundActivity
            if (activity != null) {
                // Each show call builds a new completion callback from the subclass.
                val callback = createShowCallback()
                UnityAds.show(activity, instanceId, UnityShowListener(this, callback))
            } else {
                adDisplay.displayEventStream.sendEvent(
                        DisplayResult(
                                DisplayResult.Error(
                                        DisplayResult.ErrorType.INTERNAL_ERROR,
                                        "There's no activity to start showing the ad",
                                        RequestFailure.INTERNAL
                                )
                        )
                )
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    /**
     * Open so that subclasses can extend it; the base version logs and sets adDisplay's
     * closeListener to true.
     */
    open fun onClose() {
        Logger.debug("${getAdName()} - onClose() for instance id: $instanceId triggered")
        adDisplay.closeListener.set(true)
    }

}
