/*
 * Bridges five callback interfaces onto stored payloads d, e and f, each callback casting them to
 * the types it needs. a_7 builds a log line, invoke drives an AnalyticsListener and onClick
 * forwards to c_2.a. onComplete branches on c, and a forwards image-load results to d2_2.a.
 */
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.exoplayer2.h.f0_2
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.my.target.common.models.ImageData
import com.my.target.d2_2
import e9.o_2
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import app.rules.AnalyticsListener
import adapters.PlacementShow
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import adapters.wg_2
import adapters.PrefixedLogger
import adapters.za_2

class m_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    SettableFuture.Listener<Any?>,
    Logger.a_2,
    o_2.a_2,
    d2_2.a_2 {

    override fun a_7(): String {
        val logger = d as PrefixedLogger
        val format = e as String?
        val args = f as Array<Any?>
        // format!! throws if the format is null, and the array is spread as varargs, so its size
        // must match the placeholders.
        val message = String.format(Locale.ENGLISH, format!!, *args)
        // Worked example: on thread "main" with tag "Ads" and hash 12, the result is "main: Ads
        // (12) - " followed by formatter applied to the formatted message.
        return "${Thread.currentThread().name}: ${logger.tag} (${logger.identityHash}) - ${logger.formatter(message)}"
    }

    override fun invoke(listener: Any?) {
        val target = listener as AnalyticsListener
        // Calls l, D and v in that fixed order.
        target.l()
        target.D()
        target.v()
    }

    override fun onClick(
        adDetail: com.applovin.impl.mediation.debugger.ui.d.a_2?,
        adViewDetail: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        c_2.a(
            d as c_2?,
            e as com.applovin.impl.sdk.o_2?,
            f as com.applovin.impl.mediation.debugger.b.a.a_2?,
            adDetail,
            adViewDetail
        )
    }

    /**
     * Selector 1 forwards a banner show result, 2 schedules adapter work for when the repository
     * becomes ready, and any other value delivers a display result.
     */
    override fun onComplete(result: Any?, error: Throwable?) {
        when (c) {
            1 -> NetworkAdapter.k(
                d as NetworkAdapter?, e as PlacementShow?, f as BannerWrapper?, result as Boolean?,
                error
            )
            2 -> {
                val executor = d as ScheduledExecutorService
                val receiver = e as za_2
                val startFailRetryManager = f as wg_2
                val list = result as List<*>?
                val component: AdapterStatusRepository = com.fyber.fairbid.internal.e_2.a.b()
                // The listener runs on the given executor, not on the thread that completed this
                // future.
                component.ready.addListener(
                    f0_2(list, component, receiver, startFailRetryManager, 4),
                    executor
                )
            }
            else -> {
                val onDisplayResult = d as ((DisplayResult, PlacementShow, AdDisplay) -> Unit)?
                val placementShow = e as PlacementShow
                val adDisplay = f as AdDisplay
                val displayResult = result as DisplayResult?
                if (displayResult != null && onDisplayResult != null) {
                    onDisplayResult.invoke(displayResult, placementShow, adDisplay)
                }
            }
        }
    }

    override fun a(imageLoaded: Boolean) {
        d2_2.a(
            d as WeakReference<*>?,
            e as ImageData?,
            f as d2_2.a_2?,
            imageLoaded
        )
    }
}
