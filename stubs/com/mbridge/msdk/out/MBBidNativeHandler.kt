// Stand-in for the Mintegral (com.mbridge.msdk.out) SDK, which can't be had here: only the members the mediation calls;
// a bid's native ad is one campaign; StandInAd.failLoads("mintegral") makes its loads fail.
package com.mbridge.msdk.out

import android.content.Context
import android.view.View
import standin.StandInAd

/** A native ad's content. */
class Campaign(val appName: String, val appDesc: String, val color: Int)

class NativeListener {
    interface NativeAdListener {
        fun onAdLoaded(campaigns: List<Campaign>, template: Int)
        fun onAdLoadError(message: String)
        fun onAdClick(campaign: Campaign)
    }
}

/** Loads the native ad a bid won for the unit. */
class MBBidNativeHandler(val unitId: String, val context: Context) {
    private var listener: NativeListener.NativeAdListener? = null
    var released = false
        private set

    fun setAdListener(listener: NativeListener.NativeAdListener?) {
        this.listener = listener
    }

    /**
     * Answers before returning; Mintegral's SDK answers later, once the ad is fetched.
     */
    fun bidLoad(bidToken: String) {
        if (StandInAd.loadFails("mintegral")) listener?.onAdLoadError("No fill")
        else listener?.onAdLoaded(listOf(Campaign("Stand-in app", "Native ad of bid $bidToken", StandInAd.nextColor())), 0)
    }

    /** Clicks on the view are the campaign's. */
    fun registerView(view: View, campaign: Campaign) {
        view.setBackgroundColor(campaign.color)
        view.setOnClickListener { listener?.onAdClick(campaign) }
    }

    fun bidRelease() {
        released = true
        listener = null
    }
}
