/*
 * Loads a myTarget native ad by the bid's id. On load it registers the ad on a new FrameLayout
 * sized to the banner, and that layout becomes the agent's view. On dispose the ad is unregistered
 * from its view, then both fields are cleared.
 */
package com.velvovik.adapters.mytarget

import android.view.View
import android.widget.FrameLayout
import com.my.target.nativeads.NativeAd
import com.velvovik.mediation.BannerAdInstance

/**
 * A myTarget native ad made for a winning bid, shown in a banner: loaded by the bid's id, then
 * registered on a view of the banner's size.
 */
internal class NativeBidAd(private val slotId: Int, private val bid: MyTargetBidAd) :
    BannerAdInstance(slotId.toString()), NativeAd.NativeAdListener {

    private var ad: NativeAd? = null
    private var adView: FrameLayout? = null

    override val view: View?
        get() = adView

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val native = NativeAd(slotId, contextService.getContext())
        native.listener = this
        ad = native
        native.loadFromBid(bid.getBidId())
    }

    override fun onLoad(ad: NativeAd) {
        val context = contextService.getContext()
        val layout = FrameLayout(context)
        // The layout takes the banner's size, converted to pixels for this context.
        layout.layoutParams = FrameLayout.LayoutParams(size.widthPixels(context), size.heightPixels(context))
        ad.registerView(layout)
        // The view is set only after registration and before onAdLoaded, so view stays null until
        // the ad has loaded.
        adView = layout
        onAdLoaded()
    }

    override fun onNoAd(reason: String, ad: NativeAd) = onAdFailedToLoad(reason, 3)

    override fun onShow(ad: NativeAd) = onAdShown()

    override fun onClick(ad: NativeAd) = onAdClicked()

    override fun disposeAd() {
        ad?.unregisterView()
        ad = null
        adView = null
    }
}
