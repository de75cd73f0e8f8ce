package com.velvovik.adapters.adcolony

import ads.AdSize
import com.adcolony.sdk.AdColony
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.NetworkAdapter
import com.velvovik.mediation.bidding.BiddingAd

/**
 * The AdColony network, which serves by bidding only: each of its units gets a bid agent for a
 * banner, an interstitial or a rewarded ad. A unit's settings name the app, the SSP and the
 * seller.
 */
class AdColonyAdapter : NetworkAdapter("AdColony") {

    override val requiredVersion: String
        get() = "4.8.0"

    override val versionAndVerify: String
        get() = AdColony.getSDKVersion()

    override fun prepareSettings(info: MediationInfo) {
        // An appID that is already set is kept, so the first unit with an appId decides it for
        // every later unit.
        if (appID.isEmpty()) appID = info.options().optString("appId")
    }

    override fun initMain() {
        AdColony.configure(contextService.getContext(), appID)
        onInitialized()
    }

    override fun initBidding(index: Int, info: MediationInfo, size: AdSize?): BiddingAd? {
        // Only indices 1, 2 and 4 get a bid agent; any other index returns null, with no agent.
        if (index != 1 && index != 2 && index != 4) return null
        val options = info.options()
        return AdColonyBidAgent(
            index, info, null, options.optString("appId"),
            options.optString("sspId"), options.optString("sellerId"), size
        )
    }
}
