package com.velvovik.mediation

import ads.AdSize

/**
 * An ad shown inside a banner view, at the size it was requested for.
 */
abstract class BannerAdInstance(placementId: String) : AdInstance(placementId) {
    /**
     * Narrows size to a set value; it starts at the default size.
     */
    override var size: AdSize = AdSize.DEFAULT
}
