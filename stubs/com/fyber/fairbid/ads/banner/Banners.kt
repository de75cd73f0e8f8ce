// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads.banner), which is not used here.
package com.fyber.fairbid.ads.banner

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.RequestFailure

class BannerError(val errorMessage: String?, val failure: RequestFailure)

interface BannerListener {
    fun onError(placementId: String, error: BannerError)
    fun onLoad(placementId: String) {}
    fun onShow(placementId: String, impressionData: ImpressionData) {}
    fun onClick(placementId: String) {}
    fun onRequestStart(placementId: String) {}
    fun onImpression(placementId: String, impressionData: ImpressionData)
}

enum class BannerSize { SMART, MREC }
