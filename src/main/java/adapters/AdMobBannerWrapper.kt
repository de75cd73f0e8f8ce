/*
 * Adapts an AdMob AdView to the mediation SDK's BannerWrapper interface and answers each query
 * straight from the wrapped view. Pixel sizes are computed with the view's own context. With no ad
 * size, both dimensions fall back to WRAP_CONTENT.
 */
package adapters

import android.view.View
import android.view.ViewGroup

import com.fyber.fairbid.common.banner.BannerWrapper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdMobBannerWrapper(val banner: AdView) : BannerWrapper {
  /**
   * The destroyWeakReference flag is ignored, and success is reported unconditionally after
   * destroy().
   */
  override fun destroyBanner(destroyWeakReference: Boolean): Boolean {
    banner.destroy()
    return true
  }

  override fun isUsingFullWidth(): Boolean = banner.adSize?.isFullWidth ?: false

  /**
   * The listener is discarded, so callers never receive size-change notifications from this
   * wrapper.
   */
  override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {}

  override fun isViewAvailable(): Boolean {
    return banner != null
  }

  override fun getRealBannerView(): View = banner

  override fun getAdHeight(): Int {
    val adSize: AdSize? = banner.adSize
    // A null adSize yields WRAP_CONTENT (-2) instead of a pixel count, so callers must not treat
    // the result as a real height.
    return adSize?.getHeightInPixels(banner.context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
  }

  override fun getAdWidth(): Int {
    val adSize: AdSize? = banner.adSize
    return adSize?.getWidthInPixels(banner.context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
  }

  override fun canRefresh(): Boolean = true

  override fun onBannerAttachedToView() {
    super.onBannerAttachedToView()
  }
}
