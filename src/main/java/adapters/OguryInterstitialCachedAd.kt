/*
 * Shows a loaded Ogury interstitial or reports it not ready through its display.
 */
package adapters

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.ogury.ed.OguryInterstitialAd

/** An Ogury interstitial; its listener reports to [display]. */
class OguryInterstitialCachedAd(val interstitial: OguryInterstitialAd, adUnitId: String, context: Context, display: AdDisplay) :
    OguryCachedAd(adUnitId, context, display) {
    override fun isAvailable(): Boolean = interstitial.isLoaded()

    override fun show(): AdDisplay {
        // Without a loaded ad nothing is shown; the display stream gets NOT_READY instead, so the
        // caller still hears an outcome.
        if (isAvailable()) interstitial.show() else display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return display
    }
}
