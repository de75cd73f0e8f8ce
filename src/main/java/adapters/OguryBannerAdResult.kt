package adapters

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.ogury.ed.OguryBannerAdView

/** The view an Ogury banner shows, as the banner wrapper its display result hands on. */
class OguryBannerAdResult(val bannerView: OguryBannerAdView) : BannerWrapper {
    override fun destroyBanner(destroyWeakReference: Boolean): Boolean {
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        return true
    }

    override fun isUsingFullWidth(): Boolean = false
    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {}
    override fun isViewAvailable(): Boolean = true
    override fun getRealBannerView(): View = bannerView
    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun canRefresh(): Boolean = true
}
