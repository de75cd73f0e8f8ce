/*
 * Declares a HyprMXBannerListener taking a cached ad and optional placement, neither kept as a
 * property.
 */
package adapters

import com.hyprmx.android.sdk.banner.HyprMXBannerListener
import com.hyprmx.android.sdk.placement.Placement

class HyprMXBannerCallback(
    cachedAd: HyprMXCachedAd,
    query: Placement?
) : HyprMXBannerListener
