// Stand-in for the FairBid mediation core's placements handler (com.fyber.fairbid.sdk.placements), which is not
// used here: the fills that a show made invalid, by ad type, until they are taken, and who is told of placement changes.
package com.fyber.fairbid.sdk.placements

import com.fyber.fairbid.internal.Constants
import java.util.concurrent.ConcurrentHashMap

class PlacementsHandler {
    val invalidatedFills = ConcurrentHashMap<Constants.AdType, MutableSet<String>>()

    /** Takes the fills of [adType] that are no longer valid. */
    fun removeInvalidatedFills(adType: Constants.AdType): Set<String> = invalidatedFills.remove(adType) ?: emptySet()

    val placementsListeners = java.util.concurrent.CopyOnWriteArraySet<Any>()

    fun addPlacementsListener(listener: Any) {
        placementsListeners.add(listener)
    }

    fun removePlacementsListener(listener: Any) {
        placementsListeners.remove(listener)
    }
}
