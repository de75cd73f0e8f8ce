// Stand-in for the FairBid mediation core (com.fyber.fairbid.mediation), which is not used here: the
// networks it mediates and the result of fetching from one of them.
package com.fyber.fairbid.mediation

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel

enum class Network(val canonicalName: String, val marketingName: String) {
    ADMOB("AdMob", "AdMob"),
    GAM("GAM", "Google Ad Manager"),
    APPLOVIN("AppLovin", "AppLovin"),
    AMAZON("Amazon", "Amazon"),
    PANGLE("Pangle", "Pangle"),
    CHARTBOOST("Chartboost", "Chartboost"),
    HYPRMX("HyprMX", "HyprMX"),
    MINTEGRAL("Mintegral", "Mintegral"),
    MYTARGET("myTarget", "myTarget"),
    OGURY("Ogury", "Ogury"),
    UNITYADS("UnityAds", "Unity Ads"),
    VUNGLE("Vungle", "Vungle"),
    VERVE("Verve", "Verve"),
    FYBERMARKETPLACE("FyberMarketplace", "Marketplace"),
}

/** What one network's fetch gave for a placement, at what price. */
class NetworkResult(val networkModel: NetworkModel, val fetchResult: FetchResult, val pricingValue: Double) {
    @JvmName("pricingValueOf")
    fun getPricingValue(): Double = pricingValue
}
