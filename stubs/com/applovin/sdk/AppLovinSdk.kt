// Stand-in for the AppLovin (com.applovin.sdk) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("applovin") makes its loads fail.
package com.applovin.sdk

import android.content.Context
import standin.StandInAd

class AppLovinAd(val size: AppLovinAdSize, val color: Int)

class AppLovinAdSize private constructor(val label: String) {
    companion object {
        @JvmField val BANNER = AppLovinAdSize("BANNER")
        @JvmField val LEADER = AppLovinAdSize("LEADER")
        @JvmField val INTERSTITIAL = AppLovinAdSize("INTER")
    }
}

interface AppLovinAdDisplayListener {
    fun adDisplayed(ad: AppLovinAd?)
    fun adHidden(ad: AppLovinAd?)
}

interface AppLovinAdClickListener {
    fun adClicked(ad: AppLovinAd?)
}

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd)
    fun failedToReceiveAd(errorCode: Int)
}

class AppLovinAdService {
    /** Loads an ad of the size; a network whose loads fail gets error 204 (no fill). */
    fun loadNextAd(size: AppLovinAdSize, listener: AppLovinAdLoadListener) {
        if (StandInAd.loadFails("applovin")) listener.failedToReceiveAd(204)
        else listener.adReceived(AppLovinAd(size, StandInAd.nextColor()))
    }
}

class AppLovinSdk private constructor(val context: Context) {
    val adService = AppLovinAdService()

    companion object {
        // Unlike AppLovin's shared instance, each call here builds a new one.
        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = AppLovinSdk(context.applicationContext)
    }
}
