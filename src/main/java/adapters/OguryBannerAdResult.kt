package adapters

import com.ogury.ed.OguryBannerAdView

/** The view an Ogury banner shows. */
class OguryBannerAdResult(val bannerView: OguryBannerAdView)
