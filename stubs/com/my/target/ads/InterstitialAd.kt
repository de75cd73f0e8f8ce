// Stand-in for the myTarget SDK (com.my.target), which can't be had here: only the members the
// myTarget adapter and its bid ads call. The bidder token is a token of this install; an ad loads
// by the id of its winning bid (no id: no ad) and is a plain coloured ad (standin.StandInAd).
package com.my.target.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import standin.StandInAd

/** A full-screen ad: a dialog of one colour with a close button, shown on the activity it was made with. */
class InterstitialAd(val slotId: Int, private val context: Context) {
    interface InterstitialAdListener {
        fun onLoad(ad: InterstitialAd)
        fun onNoAd(reason: String, ad: InterstitialAd)
        fun onClick(ad: InterstitialAd)
        fun onDisplay(ad: InterstitialAd)
        fun onDismiss(ad: InterstitialAd)
    }

    var listener: InterstitialAdListener? = null
    private var loaded = false

    fun loadFromBid(bidId: String?) {
        Handler(Looper.getMainLooper()).post {
            loaded = !bidId.isNullOrEmpty()
            if (loaded) listener?.onLoad(this) else listener?.onNoAd("No ad", this)
        }
    }

    fun show() {
        if (!loaded) return
        loaded = false
        StandInAd.showFullScreen(context as Activity, { listener?.onClick(this) }, { listener?.onDismiss(this) })
        listener?.onDisplay(this)
    }

    fun destroy() {
        listener = null
    }
}
