// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads), which is not used here: the public
// failure reasons, listeners and banner calls that the adapters use.
package com.fyber.fairbid.ads

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewManager
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

enum class RequestFailure { INTERNAL, CONFIGURATION_ERROR, NETWORK_ERROR, NO_FILL, UNKNOWN, ADAPTER_NOT_STARTED, TIMEOUT, SKIPPED }

interface FairBidListener {
    fun onError(adapter: NetworkAdapter, reason: adapters.FailureReason, version: String?)
    fun onAdReady()
    fun mediationFailedToStart(errorMessage: String, errorCode: Int) {}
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

    /** Shows a placement's banner, a plain coloured view, in the options' container, and tells the banner listener. */
    @JvmStatic
    fun show(placementId: Int, options: InternalBannerOptions, activity: Activity) {
        destroy(placementId)
        val view = BannerView(activity).apply { setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5)) }
        val height = (if (options.bannerSize == com.fyber.fairbid.ads.banner.BannerSize.MREC) 250 else 50) * activity.resources.displayMetrics.density
        options.container?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt()))
        views[placementId] = view
        ServiceLocator.instance.displayCache[placementId] = view
        ServiceLocator.instance.bannerListeners.f.get()?.onLoad(placementId.toString())
    }

    @JvmStatic
    fun destroy(placementId: Int) {
        views.remove(placementId)?.let { (it.parent as? ViewManager)?.removeView(it) }
    }
}
