/*
 * Defers a call that takes four untyped arguments, d to g, with c choosing which one. When run
 * executes, it casts each argument to the type its branch expects. Branches 4 to 6 unpack and work
 * inline, and the rest hand the casts straight to a static helper. Selectors 0 to 8 are explicit;
 * any other value, negatives included, goes to the final branch.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.util.Pair

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.mediation.adapter.mytarget.MyTargetAdapter
import com.fyber.fairbid.sdk.mediation.adapter.vungle.VungleAdapter
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.my.target.d9_2
import com.my.target.f9_2
import com.my.tracker.obfuscated.s0_2

import j7.y0_2

import org.json.JSONObject

import adapters.j2_2
import adapters.nc_2
import adapters.ph_2
import adapters.qg_2
import adapters.wg_2
import adapters.za_2

// Runs one of several deferred calls with four arguments; [c] selects which one.
class f0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {
    override fun run() {
        when (c) {
            0 -> q_2.a_2.a(d as q_2.a_2?, e as q_2?, f as j_2?, g as m_2?)
            1 -> BannerView.a(
                d as BannerView?,
                e as MediationRequest?,
                f as AdDisplay?,
                g as BannerWrapper?
            )
            2 -> MyTargetAdapter.c(d as Int?, e as MyTargetAdapter?, f as FetchOptions?, g as SettableFuture<*>?)
            3 -> VungleAdapter.a(d as FetchOptions?, e as VungleAdapter?, f as j2_2?, g as SettableFuture<*>?)
            4 -> {
                // The nullable cast lets a null network list through to ph_2.d.
                val networkList = d as List<*>?
                val adapterStatusRepository = e as AdapterStatusRepository
                val request = f as za_2
                val startFailRetryManager: nc_2 = g as wg_2
                // The third argument true selects this filtering mode. g0_2 calls the same helper
                // with false.
                val filteredNetworks = ph_2.d(networkList, adapterStatusRepository, true)
                // The networks key is written only for a non-empty result, so an empty filter
                // leaves request.k unchanged. Each element is cast to qg_2 before a() is mapped
                // over it.
                if (!filteredNetworks.isEmpty()) {
                    request.k.put("networks", filteredNetworks.map { (it as qg_2).a() })
                }
                // e() on the retry manager runs whether or not networks were written.
                startFailRetryManager.e()
            }
            5 -> {
                // pair.first must be a non-null Int for the unboxing cast. It is forwarded, with
                // the nullable second value, the event info and the event data, to
                // listener.this$0.h.l.
                val listener = d as y0_2.a_2
                val pair = e as Pair<*, *>
                val eventInfo = f as k8.o_2?
                val eventData = g as k8.r_2?
                listener.`this$0`.h.l(pair.first as Int, pair.second as k8.u_2.b_2?, eventInfo, eventData)
            }
            6 -> {
                // Unlike branch 5, the target's fields a and b are passed directly, with no Pair
                // unpacking, to dispatcher.A.
                val target = d as k8.w_2.a_2
                val dispatcher = e as k8.w_2
                val eventInfo = f as k8.o_2?
                val eventData = g as k8.r_2?
                dispatcher.A(target.a, target.b, eventInfo, eventData)
            }
            7 -> IronSourceNativeAdAdapter.a(
                d as IronSourceNativeAdAdapter?,
                e as JSONObject?,
                f as NativeAdSmashListener?,
                g as String?
            )
            8 -> f9_2.a(d as f9_2?, e as d9_2?, f as Map<*, *>?, g as Context?)
            else -> com.my.tracker.obfuscated.w_2.b(
                d as Context?,
                e as com.my.tracker.obfuscated.w0_2?,
                f as com.my.tracker.obfuscated.m_2?,
                g as s0_2?
            )
        }
    }
}
