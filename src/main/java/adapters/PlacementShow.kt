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
)
