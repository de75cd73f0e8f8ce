package com.velvovik.mediation

/**
 * Base of the networks' banner agents. A network that does not refresh its banner itself
 * (manualRefresh) lets the banner view refresh it.
 */
abstract class MediationBannerAgent(placementId: String, manualRefresh: Boolean) : BannerAdInstance(placementId) {

    init {
        refreshable = manualRefresh
    }

    /**
     * The fixed size closest to the requested one: 1 leaderboard, 2 medium rectangle, 0 banner.
     */
    val sizeId: Int
        get() = when {
            // Height is tested first. So 728x250 gives 2, 728x90 gives 1 and 320x50 gives 0.
            size.height >= 250 -> 2
            size.width >= 728 -> 1
            else -> 0
        }
}
