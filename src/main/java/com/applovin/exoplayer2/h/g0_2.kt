/*
 * Defers a call that takes four untyped arguments, d to g, with c choosing which one. When run
 * executes, it casts the arguments per branch. Branches 2 and 3 build their values inline; the
 * others forward to static helpers. Selectors 0 to 5 are explicit, and every other value reaches
 * the final kd0 branch.
 */
package com.applovin.exoplayer2.h

import android.content.Context

import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.mediation.adapter.mytarget.MyTargetAdapter
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.recsys.OfferRequest
import com.yandex.mobile.ads.impl.kd0
import com.yandex.mobile.ads.impl.q90
import com.yandex.mobile.ads.impl.zc0

import adapters.FailureReason
import adapters.nf_2
import adapters.ph_2
import adapters.za_2

// Runs one of several deferred calls with four arguments; [c] selects which one.
class g0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {

    override fun run() {
        when (c) {
            0 -> q_2.a_2.b(d as q_2.a_2?, e as q_2?, f as j_2?, g as m_2?)
            1 -> MyTargetAdapter.b(
                d as Int?,
                e as MyTargetAdapter?,
                f as FetchOptions?,
                g as SettableFuture<*>?
            )
            2 -> {
                val listener = d as MediationStartedListener
                val adapter = e as NetworkAdapter
                val networkInfo = f as String?
                val reason = g as FailureReason
                // The failure is reported as a MediatedNetwork built from the adapter's marketing
                // name and the nullable network info, with the reason's message as the
                // description.
                val marketingName: String = adapter.marketingName
                val network = MediatedNetwork(marketingName, networkInfo)
                val description: String = reason.message
                listener.onNetworkFailedToStart(network, description)
            }
            3 -> {
                val request = d as za_2
                val networkList = e as List<*>?
                val adapterStatusRepository = f as AdapterStatusRepository
                val owner = g as nf_2
                // Filtering here passes false, unlike the true used in f0_2, and the result
                // replaces request.f.
                request.f = ph_2.d(networkList, adapterStatusRepository, false)
                // The same request object is passed twice, along with owner.f and false, so this
                // call already sees the updated request.f.
                x6.i_2.c(owner.f, request, request, false)
            }
            4 -> m0_2.b(d as List<*>?, e as String?, f as m0_2.b_2?, g as Context?)
            5 -> OfferRequest.b(
                d as OfferRequest.OnCompleteListener?,
                e as OfferRequest?,
                f as List<*>?,
                g as String?
            )
            else -> kd0.a_2.b(d as kd0.a_2?, e as kd0?, f as q90?, g as zc0?)
        }
    }
}
