// Stand-in for the AdColony SDK (com.adcolony.sdk), which can't be had here: only the members the
// AdColony adapter and its bid agents call. The signals are a token of this install; an ad loads
// from the markup of its winning bid (no markup: no fill) and is a plain coloured ad
// (standin.StandInAd).
package com.adcolony.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import standin.StandInAd
import java.util.UUID

object AdColony {
    private var context: Context? = null
    private val signals = UUID.randomUUID().toString()

    @JvmStatic
    fun getSDKVersion(): String = "4.8.0"

    @JvmStatic
    fun configure(context: Context, appId: String): Boolean {
        this.context = context.applicationContext
        return appId.isNotEmpty()
    }

    /** Hands the bid signals to the listener on the main thread; fails before configure. */
    @JvmStatic
    fun collectSignals(listener: AdColonySignalsListener) {
        main.post { if (context == null) listener.onFailure() else listener.onSuccess(signals) }
    }

    @JvmStatic
    fun requestAdView(zoneId: String, listener: AdColonyAdViewListener, size: AdColonyAdSize, options: AdColonyAdOptions) {
        main.post {
            val context = context
            if (context == null || options.markup.isNullOrEmpty()) listener.onRequestNotFilled(zoneId)
            else listener.onRequestFilled(AdColonyAdView(context, size))
        }
    }

    @JvmStatic
    fun requestInterstitial(zoneId: String, listener: AdColonyInterstitialListener, options: AdColonyAdOptions) {
        main.post {
            if (context == null || options.markup.isNullOrEmpty()) listener.onRequestNotFilled(zoneId)
            else listener.onRequestFilled(AdColonyInterstitial(listener))
        }
    }

    private val main = Handler(Looper.getMainLooper())
}

abstract class AdColonySignalsListener {
    abstract fun onSuccess(signals: String)
    open fun onFailure() {}
}

class AdColonyAdSize(val width: Int, val height: Int)

class AdColonyAdOptions {
    internal var markup: String? = null

    /** "adm" is the markup of the winning bid. */
    fun setOption(key: String, value: String?): AdColonyAdOptions {
        if (key == "adm") markup = value
        return this
    }
}

/** A banner of the requested size, filled with one colour. */
class AdColonyAdView(context: Context, size: AdColonyAdSize) : FrameLayout(context) {
    init {
        val density = resources.displayMetrics.density
        addView(StandInAd.bannerView(context), LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
    }

    fun destroy() {
        removeAllViews()
    }
}

abstract class AdColonyAdViewListener {
    abstract fun onRequestFilled(ad: AdColonyAdView)
    open fun onRequestNotFilled(zoneId: String) {}
}

/** A full-screen ad: a dialog of one colour with a close button. */
class AdColonyInterstitial internal constructor(private val listener: AdColonyInterstitialListener) {
    private var shown = false

    fun show(activity: Activity): Boolean {
        if (shown) return false
        shown = true
        StandInAd.showFullScreen(activity, { listener.onClicked(this) }, { listener.onClosed(this) })
        listener.onOpened(this)
        return true
    }

    fun destroy(): Boolean = true
}

abstract class AdColonyInterstitialListener {
    abstract fun onRequestFilled(ad: AdColonyInterstitial)
    open fun onRequestNotFilled(zoneId: String) {}
    open fun onOpened(ad: AdColonyInterstitial) {}
    open fun onClosed(ad: AdColonyInterstitial) {}
    open fun onClicked(ad: AdColonyInterstitial) {}
}
