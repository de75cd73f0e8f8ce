package adapters

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView

/** Places a banner view on screen, and takes it off. */
interface DefaultBannerEventsListener {
    /**
     * Needs the activity whose screen the banner goes onto.
     */
    fun addBanner(bannerView: BannerView, activity: Activity)
    fun updateBanner(bannerView: BannerView)
    fun removeBanner(bannerView: BannerView)
}
