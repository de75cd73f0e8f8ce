package com.velvovik.mediation

import ads.AdSize2

/**
 * An ad shown inside a banner view, at the size it was requested for.
 */
abstract class BannerAdInstance(placementId: String) : AdInstance(placementId) {
    override var size: AdSize2 = AdSize2.DEFAULT
}
