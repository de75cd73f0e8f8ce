// Stand-in for the FairBid mediation core's config loading (com.fyber.fairbid.mediation.config), which is not
// used here: the refresh a show asks for, and the per-placement auto-request setting.
package com.fyber.fairbid.mediation.config

import com.fyber.fairbid.internal.Constants

/** Loads the mediation config; [a] refreshes it. */
class MediationConfigLoader {
    @JvmField
    val a = Refresher()

    /** The refreshes asked for, each with its callback, in order. */
    class Refresher {
        val requests = mutableListOf<a_2>()

        fun a(callback: a_2, testSuite: Boolean) {
            requests += callback
        }
    }
}

/** A config refresh's callback: the loader and whether the refresh is for the test suite. */
class a_2(val loader: MediationConfigLoader, val isTestSuite: Boolean)

/** Whether each placement asks for its next ad after a show: all do unless turned off. */
class AutoRequestConfig {
    val disabled = HashSet<Int>()

    fun isAutoRequestEnabled(placementId: Int, adType: Constants.AdType): Boolean = placementId !in disabled
}
