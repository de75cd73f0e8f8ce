// Stand-in for the FairBid mediation core's public rewarded listener (com.fyber.fairbid.ads.rewarded), which is
// not used here: the callbacks the rewarded lifecycle consumer calls, implemented by the app.
package com.fyber.fairbid.ads.rewarded

import com.fyber.fairbid.ads.ImpressionData

interface RewardedListener {
    fun onAvailable(placementId: String)
    fun onUnavailable(placementId: String)
    fun onShow(placementId: String, impressionData: ImpressionData)
    fun onClick(placementId: String)
    fun onHide(placementId: String)
    fun onCompletion(placementId: String, userRewarded: Boolean)
}
