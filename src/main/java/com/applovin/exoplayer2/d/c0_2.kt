/*
 * Packs three untyped arguments and an Int selector into a Runnable so that one of several calls
 * can be queued now and run later. When run executes, it casts d, e and f to the types the branch
 * chosen by c expects and forwards them. A selector paired with the wrong arguments is only
 * noticed when run executes, where the cast throws. Some branches call a static helper directly,
 * while others unpack the arguments and do a few steps inline.
 */
package com.applovin.exoplayer2.d

import android.app.Activity
import android.content.Context
import android.util.Pair

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.my.target.f6
import com.my.target.s6
import com.my.target.z4

import j7.y0_2

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import adapters.ci
import adapters.g1_2
import adapters.AdShowLifecycleEvent
import adapters.PlacementEvents
import adapters.r8_2
import adapters.t0_2
import adapters.ub_2
import adapters.w_2
import adapters.za_2

// Runs one of several deferred calls; [c] selects which one.
class c0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : Runnable {
    override fun run() {
        // Selectors 0 to 9 are explicit. Any other value, negatives included, reaches the final
        // branch, which treats the arguments as a Retrofit call, callback and response.
        when (c) {
            0 -> g_2.a_2.a(d as g_2.a_2?, e as g_2?, f as Exception?)
            1 -> BannerView.a(d as g1_2?, e as BannerView?, f as Activity?)
            2 -> com.fyber.fairbid.common.concurrency.a_2.a(
                d as List<*>?,
                e as AtomicInteger?,
                f as SettableFuture<*>?
            )
            3 -> {
                val owner = d as t0_2
                val request = e as za_2
                val responseHandler = f as w_2
                // The request goes to owner.d first and then, with the handler, to owner.b, in
                // that order on the same thread.
                owner.d.a(request)
                owner.b.d(request, responseHandler)
            }
            4 -> x6.r_2.a(e as Activity?, f as ci?)
            5 -> {
                val task = d as ub_2
                val future = e as SettableFuture<Any?>
                // The future is completed with f only after task.run returns normally. If run
                // throws, set is never reached and the future stays incomplete.
                task.run()
                future.set(f)
            }
            6 -> {
                val listener = d as r8_2
                val event = e as PlacementEvents.Event
                val adShowLifecycleEvent = f as AdShowLifecycleEvent
                // The placement id is reported together with the error result taken from the
                // lifecycle event.
                val displayResult: DisplayResult = adShowLifecycleEvent.getErrorResult()
                listener.a(event.placementId, displayResult)
            }
            7 -> {
                val listener = d as y0_2.a_2
                // pair.first must be a non-null Int or the unboxing cast throws. second may be
                // null and is forwarded, with the error, to listener.this$0.h.t.
                val pair = e as Pair<*, *>
                val error = f as Exception?
                listener.`this$0`.h.t(pair.first as Int, pair.second as k8.u_2.b_2?, error)
            }
            8 -> com.my.target.l_2.a(d as com.my.target.l_2?, e as z4?, f as Context?)
            9 -> s6.a(d as s6?, e as f6?, f as Context?)
            else -> {
                val call = d as Call<Any?>
                val delegateCallback = e as Callback<Any?>
                val response = f as Response<Any?>
                // A call canceled before this runs gets onFailure with an IOException instead of
                // its response, so the callback sees exactly one of onFailure or onResponse.
                if (call.isCanceled) {
                    delegateCallback.onFailure(call, IOException("Canceled"))
                } else {
                    delegateCallback.onResponse(call, response)
                }
            }
        }
    }
}
