package com.velvovik.adapters.mytarget

import ads.AdSize
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.NetworkAdapter
import com.velvovik.mediation.bidding.BiddingAd

/**
 * The myTarget network, which serves by bidding only: each of its units (a numeric slot) gets a
 * bid ad for a banner, an interstitial or a rewarded ad. A unit's settings name the app and the
 * publisher.
 */
internal class MyTargetAdapter : NetworkAdapter("myTarget") {

    override val requiredVersion: String
        get() = "5.17.0"

    /**
     * The required version is reported as the version; the SDK itself is never asked.
     */
    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        // There is no SDK setup, so the network reports ready at once.
        onInitialized()
    }

    override fun initBidding(index: Int, info: MediationInfo, size: AdSize?): BiddingAd? {
        // 9 is the banner's native kind that the request manager asks for beside the banner (1).
        if (index != 1 && index != 2 && index != 4 && index != 9) return null
        // The placement id must be numeric or toInt throws; missing settings take org.json's
        // defaults.
        val options = info.options()
        return MyTargetBidAd(
            index, info, info.placementId().toInt(), size,
            options.optString("appId"), options.optInt("publisherId")
        )
    }
}
