// Stand-in for the myTarget (com.my.target.ads) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("mytarget") makes its loads fail.
package com.my.target.ads

import android.app.Activity
import android.content.Context
import standin.StandInAd

class RewardedAd(val slotId: Int, private val context: Context) {
    interface RewardedAdListener {
        fun onLoad(ad: RewardedAd)
        fun onNoAd(reason: String, ad: RewardedAd)
        fun onDisplay(ad: RewardedAd)
        fun onClick(ad: RewardedAd)
        fun onReward(ad: RewardedAd)
        fun onDismiss(ad: RewardedAd)
    }

    var listener: RewardedAdListener? = null
    private var loaded = false

    /**
     * Answers at once; myTarget's SDK answers after fetching the ad.
     */
    fun load() {
        loaded = !StandInAd.loadFails("mytarget")
        if (loaded) listener?.onLoad(this) else listener?.onNoAd("No ad", this)
    }

    fun show() {
        if (!loaded) return
        loaded = false
        StandInAd.showFullScreen(context as Activity, { listener?.onClick(this) }, {
            listener?.onReward(this)
            listener?.onDismiss(this)
        })
        listener?.onDisplay(this)
    }
}
