package adapters

import com.fyber.fairbid.ads.banner.BannerListener
import java.util.concurrent.atomic.AtomicReference

/** The banner listeners the app and the SDK itself set. */
class ListenerHandler {
    val bannerListener = AtomicReference<BannerListener?>()
    val internalBannerListener = AtomicReference<BannerListener?>()
}

/** Requests the next ad of a placement after each show. */
interface AutoRequestController {
    fun onShowSuccess(placementId: Int, adType: com.fyber.fairbid.internal.Constants.AdType)
    fun onShowFailure(placementId: Int, adType: com.fyber.fairbid.internal.Constants.AdType)
}
