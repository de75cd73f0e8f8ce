/*
 * Completes the APS interstitial loader's fetch future: a loaded ad resolves it with the loader
 * itself as the displayable result, a failed load with a no-fill failure.
 */
package adapters

import android.view.View
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** Settles the APS loader's fetch from the interstitial's load callbacks. */
class AmazonInterstitialListener(private val loader: ApsInterstitialLoader) : DTBAdInterstitialListener {
    override fun onAdLoaded(view: View?) {
        Logger.debug("${loader.name} - onAdLoaded() triggered")
        loader.fetchFuture.set(DisplayableFetchResult(loader))
    }

    override fun onAdFailed(view: View?) {
        // Every load failure maps to NO_FILL with the message "No fill".
        loader.fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, "No fill")))
    }

    /**
     * The display-time callbacks do nothing here; only the load outcome is used.
     */
    override fun onAdClicked(view: View?) {}
    override fun onAdOpen(view: View?) {}
    override fun onAdClosed(view: View?) {}
    override fun onImpressionFired(view: View?) {}
}
