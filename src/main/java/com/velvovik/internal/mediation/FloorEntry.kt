package com.velvovik.internal.mediation

import com.velvovik.mediation.MediationUnit

/**
 * A waterfall slot before its ad is made: the configured unit and its floor price.
 */
internal class FloorEntry(val unit: MediationInfo, val floor: Double) :
    MediationUnit(unit.placementId(), unit.networkName()) {

    init {
        networkInfo = unit
    }

    /**
     * The cpm is the floor price given at construction.
     */
    override val cpm: Double get() = floor
}
