package com.velvovik.internal.content

import ads.AdViewBase
import android.view.ViewGroup
import com.velvovik.internal.mediation.BannerQueueUnit
import com.velvovik.mediation.AdInstance

/**
 * An ad handed to a banner view: the ad, the queue it came from, the view listening to it and its
 * show flags (bit 1: its impression has started).
 */
internal class ContentParams(val agent: AdInstance, private val owner: BannerQueueUnit) {

    var listener: AdViewBase? = null

    var flags = 0

    /**
     * Takes the ad's view out of the container, if it is there.
     */
    fun detach(container: ViewGroup) {
        val view = agent.view ?: return
        if (view.parent === container) {
            // Paused only when it is in this container; a view under another parent is left as it
            // is.
            agent.pause()
            container.removeView(view)
        }
    }

    fun unload() {
        // The listener is cleared before disposal, so events raised while disposing reach no
        // holder.
        agent.loadListener = null
        agent.safeDisposeAd()
    }

    fun onShowStart(agent: AdInstance) {
        // Bit 1 is set before the ad is told, so a later re-attach only logs the ad as shown.
        flags = flags or 1
        agent.onAdShown()
    }

    fun trace(agent: AdInstance, event: String) {
        agent.log("$event in ${owner.getTypeName()}")
    }
}
