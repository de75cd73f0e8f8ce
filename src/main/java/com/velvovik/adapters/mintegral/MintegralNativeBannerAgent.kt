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
    var handler: MBBidNativeHandler? = null

    /** The banner's view. */
    @JvmField
    var adView: View? = null

    /** The content drawn in [adView]. */
    @JvmField
    var content: MintegralNativeContent? = null

    override val view: View?
        get() = adView

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val handler = MBBidNativeHandler(placementId, contextService.getContext())
        handler.setAdListener(this)
        // Stored before bidLoad so dispose can release the handler even while it is loading.
        this.handler = handler
        handler.bidLoad(bidToken)
    }

    override fun onAdLoaded(campaigns: List<Campaign>, template: Int) {
        // The campaign is drawn on the UI thread because it builds views, and the load is reported
        // only after that.
        ThreadUtils.runOnUi {
            f0_2(6, campaigns, this).run()
            // Without a view the load counts as a failure, so the banner never reports loaded with
            // nothing to show.
            if (adView != null) onAdLoaded() else onAdFailedToLoad("No view for the campaign", 3)
        }
    }

    override fun onAdLoadError(message: String) = onAdFailedToLoad(message, 3)

    override fun onAdClick(campaign: Campaign) = onAdClicked()

    override fun disposeAd() {
        // Everything is cleared as well, so a disposed agent has no view left to show.
        content?.destroy()
        handler?.bidRelease()
        content = null
        handler = null
        adView = null
    }
}
