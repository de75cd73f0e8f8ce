package com.velvovik.mediation

/**
 * The manager of a mediation unit, told each time the unit's state changes (loaded, failed,
 * closed).
 */
internal interface UnitOwner {
    /**
     * The unit passes itself, so one owner can serve several units.
     */
    fun onUnitStateChanged(unit: MediationUnit)
}
