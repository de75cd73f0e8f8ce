package adapters

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner

/** A Vungle banner as the mediation shows it. */
class VungleBannerWrapper(val banner: VungleBanner) : BannerWrapper {
    override fun destroyBanner(destroyWeakReference: Boolean): Boolean {
        (banner.parent as? ViewGroup)?.removeView(banner)
        return true
    }

    override fun isUsingFullWidth(): Boolean = false

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {}

    override fun isViewAvailable(): Boolean = true

    override fun getRealBannerView(): View = banner

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun canRefresh(): Boolean = true
}

/** Passes a shown Vungle banner's clicks to its cached ad. */
internal class VunglePlayCallback(private val cachedAd: VungleCachedBannerAd2) : PlayAdCallback {
    override fun onAdClick(placementId: String?) = cachedAd.a()

    override fun onAdEnd(placementId: String?) {}
}
