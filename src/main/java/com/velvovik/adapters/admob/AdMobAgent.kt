/*
 * Provides an AdMob mediation unit that never holds an ad of its own: it reports no ad type, no
 * cached ad and a zero CPM, and it only sets a price accuracy.
 */
package com.velvovik.adapters.admob

import ads.AdType
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationUnit

class AdMobAgent(placementId: String) : MediationUnit(placementId, "AdMob"), MediationAgent {

    init {
        priceAccuracy = 2
    }

    override val adType: AdType
        get() = AdType.None

    override val isAdCached: Boolean
        get() = false

    override val cpm: Double
        get() = 0.0

}
