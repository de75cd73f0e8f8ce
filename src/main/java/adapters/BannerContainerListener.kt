/*
 * Adds banners into one fixed container, filling it and centred horizontally, and detaches them
 * from whatever parent currently holds them.
 */
package adapters

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewManager
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.internal.BannerView

class BannerContainerListener(val container: ViewGroup) : DefaultBannerEventsListener {

    override fun addBanner(bannerView: BannerView, activity: Activity) {
        container.addView(bannerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
    }

    /**
     * An update needs no work, because the view stays where addBanner placed it.
     */
    override fun updateBanner(bannerView: BannerView) {
    }

    /**
     * The view is removed from its actual parent, which may not be container; if the parent is not
     * a ViewManager, nothing is removed.
     */
    override fun removeBanner(bannerView: BannerView) {
        (bannerView.parent as? ViewManager)?.removeView(bannerView)
    }

}
