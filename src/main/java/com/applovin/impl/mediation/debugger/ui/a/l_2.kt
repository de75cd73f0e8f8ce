/*
 * Bridges several callback interfaces to stored payloads d, e and f. invoke drives an
 * AnalyticsListener in a sequence chosen by c. onActivityCreated forwards to c_2.b, and onComplete
 * hands a set of invalidated fills to the owner's auto-request manager.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import e9.o_2
import app.rules.AnalyticsListener
import adapters.AdDisplayController

class l_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : com.applovin.impl.sdk.utils.b_2.a_2,
    SettableFuture.Listener<Any?>,
    o_2.a_2 {

    override fun invoke(listener: Any?) {
        when (c) {
            // Selector 2 calls only V; every other selector calls q, Y and v, in that order.
            2 -> (listener as AnalyticsListener).V()
            else -> {
                val target = listener as AnalyticsListener
                target.q()
                target.Y()
                target.v()
            }
        }
    }

    override fun onActivityCreated(activity: Activity?) {
        c_2.b(
            d as com.applovin.impl.mediation.debugger.b.a.a_2?,
            e as com.applovin.impl.mediation.debugger.ui.d.a_2?,
            f as com.applovin.impl.sdk.o_2?,
            activity as MaxDebuggerWaterfallKeywordsActivity?
        )
    }

    override fun onComplete(result: Any?, error: Throwable?) {
        val owner = d as AdDisplayController
        val invalidatedFills = e as Set<String>
        val adType = f as Constants.AdType
        // Runs whatever the outcome: result and error are ignored, so the fills are reported as
        // invalidated even when the future failed.
        owner.autoRequestManager.onFillsInvalidated(invalidatedFills, adType)
    }
}
