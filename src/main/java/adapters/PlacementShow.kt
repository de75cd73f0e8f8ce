package adapters

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

/** One show of a placement and the display it reports through. */
class PlacementShow(
    val placementId: Int,
    val adType: Constants.AdType,
    val mediationRequest: MediationRequest,
    val adDisplay: AdDisplay,
) {
    /** When the placement was last shown (0: not yet). */
    var lastShowTime = 0L
}
