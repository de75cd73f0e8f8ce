package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdManager
import ads.AdType
import ads.LastPageAd
import android.app.Activity

/**
 * The manager given where no real one is built (a second process, or an app id that is not
 * registered): it serves no ads.
 */
internal class PlaceholderManager(override val id: String) : AdManager {

    /**
     * Every type reads as disabled.
     */
    override fun isTypeEnabled(type: AdType): Boolean = false

    override val isReady: Boolean get() = false

    /**
     * Always reads null, and anything assigned is dropped.
     */
    override var lastPageAdContent: LastPageAd?
        get() = null
        set(value) {}

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        // Fails at once on the calling thread, and no ad is ever shown.
        callback?.onShowFailed("Manager $id serves no ads")
    }
}
