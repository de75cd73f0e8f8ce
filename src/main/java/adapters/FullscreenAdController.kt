package adapters

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure

/**
 * The Test Suite's controller of one full-screen network instance: the banner controller's twin, whose
 * ad is fetched first and shown through [adDisplayer] once the fetch succeeds.
 */
class FullscreenAdController(placement: Any?, listener: Any?, val adRequest: AdRequest, val adDisplayer: AdDisplayer) :
    BaseAdController(placement, listener) {
    /**
     * Whether a fetch is under way; nothing in this class sets it.
     */
    var fetching = false

    /** The fetch failed: its message is kept for the row. */
    fun onFetchFailure(failure: FetchFailure) {
        // The failure's message is kept while the instance is marked as not loaded.
        lastError = failure.message
        loaded = false
    }

    /** The request of one instance's ad, by its id. */
    class AdRequest(val id: Int)

    /** Shows a fetched ad. */
    fun interface AdDisplayer {
        /**
         * A fun interface, so a lambda can stand in for the displayer.
         */
        fun show(request: AdRequest): AdDisplay
    }
}
