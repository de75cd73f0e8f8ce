// Stand-in for the Vungle (com.vungle.warren) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("vungle") makes its loads fail.
package com.vungle.warren

import com.vungle.warren.error.VungleException
import standin.StandInAd

class BannerAdConfig(val adSize: String = "BANNER")

interface LoadAdCallback {
    fun onAdLoad(placementId: String?)
    fun onError(placementId: String?, exception: VungleException?)
}

object Banners {
    private val loaded = HashSet<String>()

    /** Loads a banner for the placement; a failing load is a NO_SERVE (1) error. */
    @JvmStatic
    fun loadBanner(placementId: String, config: BannerAdConfig, callback: LoadAdCallback) {
        // Calls back before loadBanner returns, unlike Vungle, which loads over the network and
        // calls back later.
        if (StandInAd.loadFails("vungle")) {
            callback.onError(placementId, VungleException(VungleException.NO_SERVE))
        } else {
            loaded.add(placementId)
            callback.onAdLoad(placementId)
        }
    }

    @JvmStatic
    fun canPlayAd(placementId: String, adSize: String): Boolean = placementId in loaded

    /** The loaded banner of the placement, or null when none is loaded; it shows a plain colour. */
    @JvmStatic
    fun getBanner(placementId: String, config: BannerAdConfig?, callback: PlayAdCallback?): VungleBanner? {
        if (!loaded.remove(placementId)) return null
        val context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
        return VungleBanner(context, placementId).apply {
            setBackgroundColor(StandInAd.nextColor())
            setOnClickListener { callback?.onAdClick(placementId) }
        }
    }

    /** The banner a bid won for the placement. */
    @JvmStatic
    fun getBanner(placementId: String, markup: String?, config: BannerAdConfig?, callback: PlayAdCallback?): VungleBanner? =
        getBanner(placementId, config, callback)
}
