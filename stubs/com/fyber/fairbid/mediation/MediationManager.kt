// Stand-in for the FairBid mediation core's manager (com.fyber.fairbid.mediation), which is not used here:
// what the session report reads from it, through its static accessors.
package com.fyber.fairbid.mediation

import adapters.AnalyticsTracker
import android.content.Context
import com.fyber.fairbid.sdk.session.UserSessionTracker

class MediationManager(
    private val context: Context,
    private val settings: Settings,
    private val sessionTracker: UserSessionTracker,
    private val reporter: AnalyticsTracker,
) {
    /** The last result of each placement request. */
    val results = java.util.concurrent.ConcurrentHashMap<Pair<*, *>, adapters.PlacementResultImpl?>()

    /** The SDK settings the session report needs. */
    class Settings(private val reportActiveUserUrl: String, private val sessionBackgroundTimeout: Long) {
        fun getReportActiveUserUrl(): String = reportActiveUserUrl
        fun getSessionBackgroundTimeout(): Long = sessionBackgroundTimeout
    }

    companion object {
        @JvmStatic fun b(manager: MediationManager): AnalyticsTracker = manager.reporter
        @JvmStatic fun d(manager: MediationManager): Context = manager.context
        @JvmStatic fun f(manager: MediationManager): Settings = manager.settings
        @JvmStatic fun h(manager: MediationManager): UserSessionTracker = manager.sessionTracker

        @JvmStatic fun a(manager: MediationManager, activity: android.app.Activity) {}

        /** A placement request ended: the manager keeps the last result of each request. */
        @JvmStatic fun a(manager: MediationManager?, request: Pair<*, *>?, result: adapters.PlacementResultImpl?, error: Throwable?) {
            if (manager != null && request != null) manager.results[request] = result
        }
    }
}
