/*
 * Adapts several single-method callback interfaces onto stored payloads d, e and f. Each callback
 * casts them to the types it expects and forwards to a static helper or updates an owner. Only
 * onComplete reads selector c; the other callbacks ignore it, so a wrong cast fails only when that
 * callback fires.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.content.Context
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.my.target.l9_2
import com.my.target.u0_2
import com.yandex.mobile.ads.impl.fo
import com.yandex.mobile.ads.impl.k9_2
import com.yandex.mobile.ads.impl.m90
import com.yandex.mobile.ads.impl.q90
import com.yandex.mobile.ads.impl.zc0
import adapters.AdShowLifecycleEvent
import adapters.ConfirmedShows

class k_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : com.applovin.impl.sdk.utils.b_2.a_2,
    SettableFuture.Listener<Any?>,
    l9_2.a_2,
    m90.a_2<Any?> {

    override fun a(text: String?) {
        u0_2.a(d as u0_2?, e as com.my.target.b_2?, f as Context?, text)
    }

    override fun invoke(value: Any?) {
        fo.b0(d as k9_2.a_2?, e as q90?, f as zc0?, value as k9_2?)
    }

    override fun onActivityCreated(activity: Activity?) {
        c_2.c(
            d as com.applovin.impl.mediation.debugger.b.a.a_2?,
            e as com.applovin.impl.mediation.debugger.ui.d.a_2?,
            f as o_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    /**
     * Selector 1 forwards to NetworkAdapter.i; every other value records a confirmed show.
     */
    override fun onComplete(success: Any?, exception: Throwable?) {
        when (c) {
            1 -> NetworkAdapter.i(
                d as NetworkAdapter?, e as FetchOptions?, f as SettableFuture<*>?,
                success as Boolean?,
                exception
            )
            else -> {
                val owner = d as ConfirmedShows
                val adShowLifecycleEvent = e as AdShowLifecycleEvent
                val adLifecycleEvent = f as AdShowLifecycleEvent
                val result = success as Boolean?
                if (result == true) {
                    owner.lastEvents.put(adShowLifecycleEvent.mediationRequest.placementId, adLifecycleEvent)
                }
            }
        }
    }
}
