// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads.banner.internal), which is not used here:
// the view a banner placement shows in, and the options of a banner request.
package com.fyber.fairbid.ads.banner.internal

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.concurrency.SettableFuture

class BannerView(context: Context) : FrameLayout(context) {
    /** The result of the banner request now running. */
    @JvmField
    val o: SettableFuture<Any?> = SettableFuture.create()

    /** The last error this banner reported. */
    var error: BannerError? = null
        private set

    fun a(bannerError: BannerError) {
        error = bannerError
    }

    /** A banner's display result. */
    class a_2

    companion object {
        /** The banner's destroy ended (the core's own lambda body). */
        @JvmStatic fun b(view: BannerView?, result: Void?, error: Throwable?) {}
        /** Hands the banner its display result or error. */
        @JvmStatic
        fun a(view: BannerView?, result: a_2?, error: Throwable?) {
        }
        /** Shows the wrapped banner of the request in the view. */
        @JvmStatic fun a(view: BannerView?, request: com.fyber.fairbid.mediation.request.MediationRequest?,
                         display: com.fyber.fairbid.common.lifecycle.AdDisplay?, banner: com.fyber.fairbid.common.banner.BannerWrapper?) {}
        /** Attaches the view to the activity for its owner. */
        @JvmStatic fun a(owner: Any?, view: BannerView?, activity: android.app.Activity?) {}
        /** Detaches the view from the activity for its owner. */
        @JvmStatic fun b(owner: Any?, view: BannerView?, activity: android.app.Activity?) {}
        /** The banner's refresh ended (the core's own lambda body). */
        @JvmStatic fun a(view: BannerView?, refreshed: Boolean?, error: Throwable?) {}
    }
}

class InternalBannerOptions {
    var bannerSize: BannerSize = BannerSize.SMART
    var isAdaptive: Boolean = false
    var container: ViewGroup? = null
}
