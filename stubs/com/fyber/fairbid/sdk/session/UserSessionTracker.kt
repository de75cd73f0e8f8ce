// Stand-in for the FairBid mediation core (com.fyber.fairbid.sdk.session), which is not used here: the user's
// session and the impressions counted in it per ad type.
package com.fyber.fairbid.sdk.session

import com.fyber.fairbid.internal.Constants

class UserSessionTracker {
    class Session(val startedAt: Long) {
        private val impressions = HashMap<Constants.AdType, Int>()

        fun addImpression(adType: Constants.AdType) { impressions[adType] = impressionsFor(adType) + 1 }
        fun impressionsFor(adType: Constants.AdType): Int = impressions[adType] ?: 0
    }

    private var session = Session(System.currentTimeMillis())
    var sessionsStarted = 0
        private set

    fun getCurrentSession(): Session = session

    /** Starts a new session. */
    fun start() {
        session = Session(System.currentTimeMillis())
        sessionsStarted++
    }

    companion object {
        /** The session's foreground state changed (the tracker's own lambda body). */
        @JvmStatic fun a(tracker: UserSessionTracker?, foreground: Boolean?, error: Throwable?) {}
        @JvmStatic fun b(tracker: UserSessionTracker?, started: Boolean?, error: Throwable?) {}
    }
}
