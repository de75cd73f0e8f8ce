// Stand-in for the Verve HyBid (net.pubnative.lite.sdk.rewarded) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("verve") makes its loads fail.
package net.pubnative.lite.sdk.rewarded

import android.app.Activity
import android.content.Context
import standin.StandInAd

class HyBidRewardedAd(private val context: Context, val zoneId: String, val appToken: String?, private val listener: Listener) {
    interface Listener {
        fun onRewardedLoaded()
        fun onRewardedLoadFailed(error: Throwable)
        fun onRewardedOpened()
        fun onRewardedClosed()
        fun onRewardedClick()
        fun onReward()
    }

    var isReady: Boolean = false
        private set

    fun load() {
        // Calls back at once within load; HyBid's own load answers later.
        isReady = !StandInAd.loadFails("verve")
        if (isReady) listener.onRewardedLoaded() else listener.onRewardedLoadFailed(Exception("No fill"))
    }

    fun show() {
        if (!isReady) return
        isReady = false
        StandInAd.showFullScreen(context as Activity, { listener.onRewardedClick() }, {
            listener.onReward()
            listener.onRewardedClosed()
        })
        listener.onRewardedOpened()
    }
}
