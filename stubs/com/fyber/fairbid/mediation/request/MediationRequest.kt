// Stand-in for the FairBid mediation core (com.fyber.fairbid.mediation.request), which is not used here.
package com.fyber.fairbid.mediation.request

import com.fyber.fairbid.internal.Constants

class MediationRequest(
    val adType: Constants.AdType,
    val placementId: Int,
    val requestId: Int = 0,
    val isRefresh: Boolean = false,
    val isTestSuiteRequest: Boolean = false,
) {
    constructor(other: MediationRequest) : this(other.adType, other.placementId, other.requestId, other.isRefresh, other.isTestSuiteRequest)
}
