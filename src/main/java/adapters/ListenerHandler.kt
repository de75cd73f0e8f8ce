package adapters

import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.rewarded.RewardedListener
import java.util.concurrent.atomic.AtomicReference

/** The banner listeners the app and the SDK itself set, and the app's rewarded listener. */
class ListenerHandler {
    /**
     * Each listener is held in an AtomicReference; null means none is set.
     */
    val bannerListener = AtomicReference<BannerListener?>()
    val internalBannerListener = AtomicReference<BannerListener?>()
    val rewardedListener = AtomicReference<RewardedListener?>()
}

/** Requests the next ad of a placement after each show. */
interface AutoRequestController {
    /**
     * Each call names the ad type, so one controller can serve every type.
     */
    fun onShowSuccess(placementId: Int, adType: com.fyber.fairbid.internal.Constants.AdType)
    fun onShowFailure(placementId: Int, adType: com.fyber.fairbid.internal.Constants.AdType)
    /**
     * Fills are passed as a set of strings, so a fill named twice counts once.
     */
    fun onFillsInvalidated(invalidatedFills: Set<String>, adType: com.fyber.fairbid.internal.Constants.AdType)
    fun request(mediationRequest: com.fyber.fairbid.mediation.request.MediationRequest)
}
