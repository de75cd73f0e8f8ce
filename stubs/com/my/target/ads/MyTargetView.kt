// Stand-in for the myTarget SDK (com.my.target), which can't be had here: only the members the
// myTarget adapter and its bid ads call. The bidder token is a token of this install; an ad loads
// by the id of its winning bid (no id: no ad) and is a plain coloured ad (standin.StandInAd).
package com.my.target.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import standin.StandInAd

/** A 320x50 banner. */
class MyTargetView(context: Context) : FrameLayout(context) {
    interface MyTargetViewListener {
        fun onLoad(view: MyTargetView)
        fun onNoAd(reason: String, view: MyTargetView)
        fun onShow(view: MyTargetView)
        fun onClick(view: MyTargetView)
    }

    companion object {
        /** The banner's response came: without one, the view's listener is told there is no ad. */
        @JvmStatic
        fun a(view: MyTargetView?, section: com.my.target.z4.a_2?, response: com.my.target.z8_2?, error: String?) {
            if (view != null && response == null) view.listener?.onNoAd(error ?: "No ad", view)
        }
    }

    var slotId = 0
    var listener: MyTargetViewListener? = null

    fun loadFromBid(bidId: String?) {
        Handler(Looper.getMainLooper()).post {
            if (bidId.isNullOrEmpty()) {
                listener?.onNoAd("No ad", this)
                return@post
            }
            removeAllViews()
            val density = resources.displayMetrics.density
            addView(StandInAd.bannerView(context), LayoutParams((320 * density).toInt(), (50 * density).toInt()))
            setOnClickListener { listener?.onClick(this) }
            listener?.onLoad(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount > 0) listener?.onShow(this)
    }

    fun destroy() {
        listener = null
        removeAllViews()
    }
}
