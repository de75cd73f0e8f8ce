package com.velvovik.adapters.mintegral

import android.view.View
import com.applovin.exoplayer2.b.f0_2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.velvovik.mediation.BannerAdInstance
import com.velvovik.sdk.base.ThreadUtils

/**
 * A Mintegral native ad won by a bid, shown in a banner: its handler loads the bid's ad, and the
 * first campaign is drawn into a view of the banner's size.
 */
internal class MintegralNativeBannerAgent(placementId: String, private val bidToken: String) :
    BannerAdInstance(placementId), NativeListener.NativeAdListener {

    /** The handler while it loads; the content takes it over once a campaign arrives. */
    @JvmField
    var z: MBBidNativeHandler? = null

    /** The banner's view. */
    @JvmField
    var A: View? = null

    /** The content drawn in [A]. */
    @JvmField
    var y: MintegralNativeContent? = null

    override val view: View?
        get() = A

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val handler = MBBidNativeHandler(placementId, contextService.getContext())
        handler.setAdListener(this)
        z = handler
        handler.bidLoad(bidToken)
    }

    override fun onAdLoaded(campaigns: List<Campaign>, template: Int) {
        ThreadUtils.runOnUi {
            f0_2(6, campaigns, this).run()
            if (A != null) onAdLoaded() else onAdFailedToLoad("No view for the campaign", 3)
        }
    }

    override fun onAdLoadError(message: String) = onAdFailedToLoad(message, 3)

    override fun onAdClick(campaign: Campaign) = onAdClicked()

    override fun disposeAd() {
        y?.destroy()
        z?.bidRelease()
        y = null
        z = null
        A = null
    }
}
