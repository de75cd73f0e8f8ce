// Stand-in for the myTracker SDK's offer request, which can't be had here: only the called members.
package com.my.tracker.recsys

open class OfferRequest {
    interface OnCompleteListener

    companion object {
        /** Hands the offers to the listener. */
        @JvmStatic fun b(listener: OnCompleteListener?, request: OfferRequest?, offers: List<*>?, error: String?) {}
    }
}
