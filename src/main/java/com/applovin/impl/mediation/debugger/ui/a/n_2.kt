/*
 * Bridges several callback interfaces onto selector c and payloads d and e, each callback casting
 * them to its own types and forwarding to static helpers or owners. Its own a method steps a
 * waterfall audit after one network's fetch. On a fill it stops the audit, skips the other
 * networks and reports FILL. On a failure it either fetches the next network or finishes and
 * reports NO_FILL. Finish states reach the UI through EventBus message 17, carrying the placement
 * id and the state.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.my.target.ads.MyTargetView
import com.my.target.b6_2
import com.my.target.nativeads.NativeBannerAdLoader
import com.my.target.z4
import com.my.target.z8_2
import e9.o_2
import java.util.concurrent.atomic.AtomicBoolean
import app.rules.AnalyticsListener
import adapters.WaterfallNetwork
import adapters.WaterfallAudit
import adapters.AdShowLifecycleEvent
import adapters.PlacementResultImpl

/**
 * Selector c comes first in this constructor, unlike the sibling bridge classes.
 */
class n_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : com.applovin.impl.sdk.utils.b_2.a_2,
    SettableFuture.Listener<Any?>,
    o_2.a_2,
    com.my.target.l_2.b_2 {

    /**
     * Selector 7 forwards to MyTargetView; every other value forwards to NativeBannerAdLoader.
     */
    override fun a(fragment: com.my.target.o_2?, result: String?) {
        when (c) {
            7 -> MyTargetView.a(
                d as MyTargetView?, e as z4.a_2?, fragment as z8_2?, result
            )
            else -> NativeBannerAdLoader.a(
                d as NativeBannerAdLoader?, e as com.my.target.l_2?, fragment as b6_2?, result
            )
        }
    }

    /**
     * Selector 5 calls U then z; every other selector calls only h0.
     */
    override fun invoke(listener: Any?) {
        when (c) {
            5 -> {
                val target = listener as AnalyticsListener
                target.U()
                target.z()
            }
            else -> (listener as AnalyticsListener).h0()
        }
    }

    /**
     * Ignores c and always forwards to d_2.b.
     */
    override fun onActivityCreated(activity: Activity?) {
        d_2.b(
            d as com.applovin.impl.mediation.debugger.b.a.a_2?,
            e as com.applovin.impl.sdk.o_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    /**
     * Selectors 1 and 2 forward the completion; any other value adds the show event to owner.c and
     * assigns the result back.
     */
    override fun onComplete(success: Any?, exception: Throwable?) {
        when (c) {
            1 -> com.fyber.fairbid.common.lifecycle.c_2.b(
                d as com.fyber.fairbid.common.lifecycle.c_2?, e as NetworkModel?, success as Boolean?,
                exception
            )
            2 -> MediationManager.a(
                d as MediationManager?, e as Pair<*, *>?, success as PlacementResultImpl?,
                exception
            )
            else -> {
                val owner = d as x6.z4
                val showEvent = e as AdShowLifecycleEvent
                owner.c = owner.c + showEvent
            }
        }
    }

    /**
     * Once the audit's stopped flag is set, later results are ignored completely.
     */
    fun a(fetchResult: FetchResult, adapterFetchResult: FetchResult) {
        val waterfall = d as WaterfallAudit
        val network = e as WaterfallNetwork
        val auditStopped: AtomicBoolean = waterfall.stopped
        if (!auditStopped.get()) {
            val networks = waterfall.networks
            val placement: Placement = waterfall.placement
            // A successful adapter result marks this network with status 2 before anything else.
            if (adapterFetchResult.isSuccess) {
                Logger.debug("Waterfall - Got a fill from " + network.model.name)
                WaterfallAudit.setStatus(network, 2)
                // compareAndSet lets only the first fill skip the other networks; a later fill is
                // still marked 2 and still calls finish and posts FILL.
                if (auditStopped.compareAndSet(false, true)) {
                    for (item in networks) {
                        val other = item as WaterfallNetwork
                        val previousResult: FetchResult = other.fetchResult
                        other.skip("Waterfall audit stopped")
                        // Only networks whose result changed by stopping the audit are reported
                        if (previousResult != other.fetchResult) {
                            // Failure types map to statuses: SKIPPED gives 5, TIMEOUT gives 4 and
                            // any other gives 3, the same mapping used in the failure branch
                            // below.
                            val status = when (other.fetchResult.fetchFailure.errorType) {
                                RequestFailure.SKIPPED -> 5
                                RequestFailure.TIMEOUT -> 4
                                else -> 3
                            }
                            WaterfallAudit.setStatus(other, status)
                        }
                    }
                }
                waterfall.finish()
                val finishState = WaterfallAudit.FinishState.FILL
                // Message 17 is posted only when something listens, with arg1 set to the placement
                // id and obj set to the finish state.
                if (EventBus.hasReceivers(17)) {
                    val eventBusMainThread: Handler = EventBus.eventBusMainThread
                    val message: Message = eventBusMainThread.obtainMessage(17)
                    message.arg1 = placement.id
                    message.obj = finishState
                    eventBusMainThread.sendMessage(message)
                }
            } else {
                // Logs and grades the failure stored on the network, while the decision to
                // continue comes from the fetchResult argument.
                val fetchFailure: FetchFailure? = network.fetchResult.fetchFailure
                Logger.debug("Waterfall - Fetch was not successful for " + network.model.name + " - Reason: " + fetchFailure)
                val newFailure: FetchFailure? = fetchResult.fetchFailure
                // If the passed result carries no failure, this call changes nothing.
                if (newFailure != null) {
                    if (fetchFailure != null) {
                        val status = when (fetchFailure.errorType) {
                            RequestFailure.SKIPPED -> 5
                            RequestFailure.TIMEOUT -> 4
                            else -> 3
                        }
                        WaterfallAudit.setStatus(network, status)
                    }
                    // A timeout neither fetches the next network nor finishes the audit here.
                    if (newFailure.errorType != RequestFailure.TIMEOUT) {
                        // Fetch the next network only while nothing has filled yet
                        val fetchNext = waterfall.unfetched.hasNext() && !auditStopped.get() &&
                            networks.none { (it as WaterfallNetwork).fetchResult.isSuccess }
                        if (fetchNext) {
                            // Takes the next unfetched network, so each network is fetched at most
                            // once through this iterator.
                            waterfall.fetch(waterfall.unfetched.next(), false)
                        } else {
                            Logger.debug("Waterfall - No more networks to fetch in the waterfall")
                            // Finishes with NO_FILL when no network is left or one has already
                            // filled, but not when the audit was stopped.
                            waterfall.finish()
                            val finishState = WaterfallAudit.FinishState.NO_FILL
                            if (EventBus.hasReceivers(17)) {
                                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                                val message: Message = eventBusMainThread.obtainMessage(17)
                                message.arg1 = placement.id
                                message.obj = finishState
                                eventBusMainThread.sendMessage(message)
                            }
                        }
                    }
                }
            }
        }
    }
}
