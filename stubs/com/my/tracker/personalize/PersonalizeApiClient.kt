// Stand-in for the myTracker SDK's personalization client, which can't be had here: only the called members.
package com.my.tracker.personalize

/** Sends personalization requests; the listener gets the answer. */
open class PersonalizeApiClient {
    fun interface OnCompleteListener {
        fun onComplete(response: String?, error: String?)
    }

    companion object {
        /** Reports a request's answer to its listener. */
        @JvmStatic fun b(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, response: String?) {
            listener?.onComplete(response, null)
        }
    }
}
