/*
 * Defers a call that takes four untyped arguments, d to g, with c choosing which one. When run
 * executes, it casts each argument to the type its branch needs. Branches 2 and 3 unpack event
 * values and forward them to a dispatcher; the rest call static helpers. Selectors 0 to 6 are
 * explicit, and any other value reaches oq.d.
 */
package com.applovin.exoplayer2.h

import android.util.Pair

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.sdk.mediation.adapter.mintegral.MintegralAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.yandex.mobile.ads.impl.kd0
import com.yandex.mobile.ads.impl.oq
import com.yandex.mobile.ads.impl.q90
import com.yandex.mobile.ads.impl.zc0

import j7.y0_2

// Runs one of several deferred calls with four arguments; [c] selects which one.
class h0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {
    override fun run() {
        when (c) {
            0 -> q_2.a_2.e(
                d as q_2.a_2?,
                e as q_2?,
                f as j_2?,
                g as m_2?
            )

            // Here d is the String argument, where the MyTargetAdapter branches in f0_2 and g0_2
            // take an Int.
            1 -> MintegralAdapter.c(d as String?, e as MintegralAdapter?, f as FetchOptions?, g as SettableFuture<*>?)
            2 -> {
                // pair.first must be a non-null Int or the unboxing cast throws. The nullable
                // second value, the event info and the event data are forwarded to
                // listener.this$0.h.A.
                val listener = d as y0_2.a_2
                val pair = e as Pair<*, *>
                val eventInfo = f as k8.o_2?
                val eventData = g as k8.r_2?
                listener.`this$0`.h.A(
                    pair.first as Int,
                    pair.second as k8.u_2.b_2?,
                    eventInfo,
                    eventData
                )
            }
            3 -> {
                // target.a and target.b are passed as they are, with the event info and data, to
                // dispatcher.C, paralleling the A call in f0_2.
                val target = d as k8.w_2.a_2
                val dispatcher = e as k8.w_2
                val eventInfo = f as k8.o_2?
                val eventData = g as k8.r_2?
                dispatcher.C(target.a, target.b, eventInfo, eventData)
            }

            4 -> LevelPlayNativeAd.f(
                d as LevelPlayNativeAd?,
                e as AdapterNativeAdData?,
                f as AdapterNativeAdViewBinder?,
                g as AdInfo?
            )

            5 -> PersonalizeApiClient.b(
                d as PersonalizeApiClient?,
                e as PersonalizeApiClient.OnCompleteListener?,
                f as PersonalizeRequest?,
                g as String?
            )
            // In the final branch, d is a Kotlin Ref.ObjectRef, the holder the language uses for a
            // captured var, so a change made through it is visible to every holder of the same
            // ref.
            6 -> kd0.a_2.c(d as kd0.a_2?, e as kd0?, f as q90?, g as zc0?)
            else -> oq.d(d as kotlin.jvm.internal.Ref.ObjectRef<*>?, e as oq?, f as String?, g as va.b_2?)
        }
    }
}
