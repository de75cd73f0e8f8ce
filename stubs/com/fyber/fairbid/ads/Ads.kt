// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads), which is not used here: the public
// failure reasons, listeners and banner calls that the adapters use.
package com.fyber.fairbid.ads

import android.view.ViewManager
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

enum class RequestFailure { INTERNAL, CONFIGURATION_ERROR, NETWORK_ERROR, NO_FILL, UNKNOWN, ADAPTER_NOT_STARTED, TIMEOUT }

interface FairBidListener {
    fun onError(adapter: NetworkAdapter, reason: adapters.FailureReason, version: String?)
    fun onAdReady()
}

/** What is known of one impression. */
interface ImpressionData {
    val netPayout: Double
    val impressionDepth: Int
}

/** The banners on screen by placement id; destroying one takes it off screen. */
object Banner {
    @JvmField
    val views = HashMap<Int, BannerView>()

    @JvmStatic
    fun destroy(placementId: Int) {
        views.remove(placementId)?.let { (it.parent as? ViewManager)?.removeView(it) }
    }
}
