package com.velvovik.adapters.admob

import ads.AdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.BannerAdInstance
import com.velvovik.mediation.NetworkAdapter

/**
 * The Google AdMob network: initialized with the app, it makes the banner and interstitial agents
 * of its units.
 */
class AdMobAdapter : NetworkAdapter("AdMob") {

    override val requiredVersion: String
        get() = "23.0.0"

    override val versionAndVerify: String
        get() = MobileAds.getVersion().toString()

    override fun isEarlyInit(): Boolean = true

    override fun initMain() {
        // onInitialized is reported only from the SDK's completion callback, not when initialize
        // returns.
        MobileAds.initialize(contextService.getContext()) { onInitialized() }
    }

    override fun initBanner(info: MediationInfo, size: AdSize): BannerAdInstance {
        // The size is set right after construction, before the agent can be requested.
        return AdMobBannerAgent(info.placementId(), false).also { it.size = size }
    }

    override fun initInterstitial(info: MediationInfo): AdInstance {
        return AdMobInterstitialAgent(info.placementId())
    }
}

fun createAdRequest(agent: AdInstance): AdRequest.Builder {
    agent.log("Request ad")
    return AdRequest.Builder()
}

fun handleLoadError(agent: AdInstance, error: LoadAdError) {
    // The SDK's own message and code are passed on unchanged.
    agent.onAdFailedToLoad(error.message, error.code)
}

/**
 * The paid value is per impression in micros; as a CPM that is micros / 1000.
 */
fun handlePaidEvent(agent: AdInstance, value: AdValue) {
    // For example, 2,500 micros for one impression gives a CPM of 2.5.
    agent.onAdRevenuePaid(value.valueMicros / 1000.0)
}
