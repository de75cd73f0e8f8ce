package adapters

import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner

/** A Vungle banner as the mediation shows it. */
class VungleBannerWrapper(val banner: VungleBanner) : ViewBannerWrapper(banner)

/** Passes a shown Vungle banner's clicks to its cached ad. */
internal class VunglePlayCallback(private val cachedAd: VungleCachedBannerAd) : PlayAdCallback {
    /**
     * Every click goes to the cached ad, while onAdEnd does nothing.
     */
    override fun onAdClick(placementId: String?) = cachedAd.a()

    override fun onAdEnd(placementId: String?) {}
}
