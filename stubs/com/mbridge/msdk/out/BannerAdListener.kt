// Stand-in for the Mintegral (com.mbridge.msdk.out) SDK, which can't be had here: the banner
// listener, the ids it reports with, the reward info and the banner view, only the members called.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout

interface BannerAdListener {
    fun onLoadFailed(ad: MBridgeIds, message: String)
    fun onLoadSuccessed(ad: MBridgeIds)
    fun onLogImpression(ad: MBridgeIds)
    fun onClick(ad: MBridgeIds)
    fun onLeaveApp(ad: MBridgeIds)
    fun showFullScreen(ad: MBridgeIds)
    fun closeFullScreen(ad: MBridgeIds)
    fun onCloseBanner(ad: MBridgeIds)
}

/** The placement and unit an event is about. */
class MBridgeIds(val placementId: String?, val unitId: String?)

/** What an interstitial with a reward granted. */
class RewardInfo(val isCompleteView: Boolean)

/** A banner's view; released once it is done with. */
class MBBannerView(context: Context) : FrameLayout(context) {
    var isReleased = false
        private set

    fun release() {
        isReleased = true
        removeAllViews()
    }
}
