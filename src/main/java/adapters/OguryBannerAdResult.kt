package adapters

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.ogury.ed.OguryBannerAdView

/** A banner that is its view as it is: shown at its own size, removed from its parent when destroyed. */
open class ViewBannerWrapper(private val bannerView: View) : BannerWrapper {
    /**
     * Removes the view only if it has a parent, yet reports success either way.
     */
    override fun destroyBanner(destroyWeakReference: Boolean): Boolean {
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        return true
    }

    /**
     * The view keeps its own width rather than filling the banner's width.
     */
    override fun isUsingFullWidth(): Boolean = false
    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {}
    override fun isViewAvailable(): Boolean = true
    override fun getRealBannerView(): View = bannerView
    /**
     * Both dimensions are WRAP_CONTENT, so the view's own layout sets the size.
     */
    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun canRefresh(): Boolean = true
}

/** The view an Ogury banner shows, as the banner wrapper its display result hands on. */
class OguryBannerAdResult(bannerView: OguryBannerAdView) : ViewBannerWrapper(bannerView)
