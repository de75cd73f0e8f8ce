/*
 * Shows Pangle interstitials on top of PangleFullscreenAdapter, fixed to the INTERSTITIAL ad type.
 * The adapter counts as available once loadedAd is non-null. show needs both a loaded ad and a
 * foreground activity; it then sets the interaction listener and shows on uiExecutor, and any
 * missing piece sends NOT_READY instead. The adDisplay is returned in every case.
 */
package adapters

import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.CachedAd
import java.util.concurrent.ExecutorService

class PangleInterstitialAdapter(
    placementId: String,
    context: Context,
    activityProvider: ActivityProvider,
    uiScheduledExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
) : PangleFullscreenAdapter<PAGInterstitialAd>(placementId, context, activityProvider, uiScheduledExecutorService, metadataProvider, Constants.AdType.INTERSTITIAL),
    CachedAd {

    val options =
        EventUtils.DEFAULT
    override val adapterName = "PangleInterstitialAdapter"

    override fun isAvailable(): Boolean {
        return loadedAd != null
    }

    override fun show(): AdDisplay {
        if (isAvailable()) {
            val foregroundActivity = activityProvider.foregroundActivity
            if (foregroundActivity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                // loadedAd is read again; if it has become null since isAvailable, the elvis
                // branch sends NOT_READY.
                loadedAd?.run {
                    // Set before showing so that callbacks from this show reach this adapter.
                    setAdInteractionListener(com.velvovik.internal.PangleInterstitialListener(this@PangleInterstitialAdapter))
                    uiExecutor.execute {
                        // Inside run this resolves to PAGInterstitialAd.show(activity) on the
                        // loaded ad, not to the adapter's own show().
                        show(foregroundActivity)
                    }
                } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }
}
