// Stand-in for the myTarget SDK (com.my.target), which can't be had here: only the members the
// myTarget adapter and its bid ads call. The bidder token is a token of this install; an ad loads
// by the id of its winning bid (no id: no ad) and is a plain coloured ad (standin.StandInAd).
package com.my.target.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import standin.StandInAd

/** A native ad: the view registered for it shows it in one colour and reports its clicks. */
class NativeAd(val slotId: Int, private val context: Context) {
    interface NativeAdListener {
        fun onLoad(ad: NativeAd)
        fun onNoAd(reason: String, ad: NativeAd)
        fun onShow(ad: NativeAd)
        fun onClick(ad: NativeAd)
    }

    var listener: NativeAdListener? = null
    private var loaded = false

    fun loadFromBid(bidId: String?) {
        Handler(Looper.getMainLooper()).post {
            loaded = !bidId.isNullOrEmpty()
            if (loaded) listener?.onLoad(this) else listener?.onNoAd("No ad", this)
        }
    }

    fun registerView(view: View) {
        if (!loaded) return
        view.setBackgroundColor(StandInAd.nextColor())
        view.setOnClickListener { listener?.onClick(this) }
        listener?.onShow(this)
    }

    fun unregisterView() {
        listener = null
    }

    companion object {
        /** Hands a native ad its response (the SDK's internal callback). */
        @JvmStatic
        fun a(ad: NativeAd?, response: com.my.target.b6_2?, error: String?) {
        }
    }
}
