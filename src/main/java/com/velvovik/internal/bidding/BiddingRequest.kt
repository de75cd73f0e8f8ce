/*
 * Runs one bidding pass for a handler, walking its networks in the handler's sort order and
 * stopping at the first network that must be waited on. A paused pass resumes by running again:
 * onMediationInitialized posts it once a network finishes initializing, and process.isActive()
 * keeps a second pass from starting while a request is out. When the walk reaches the end, the
 * pass picks the winner only if it is still the handler's current request.
 */
package com.velvovik.internal.bidding

import android.content.Context
import android.util.Log
import app.util.WeakReferenceDelegate
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.InitializationListener
import com.velvovik.mediation.NetworkAdapter
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.sdk.base.ThreadUtils

internal class BiddingRequest(
    manager: BiddingHandler,
    context: Context
) : Runnable, InitializationListener {

    private val process = BidRequestBuilder(context)
    private val logRequest = StringBuilder()
    /**
     * The order is fixed when the request is built, with the handler itself as the comparator, so
     * later changes to manager.units do not reach this array.
     */
    private val networks: Array<BiddingAd> = manager.units.sortedWith(manager).toTypedArray()

    fun flushLog(handler: BiddingHandler) {
        if (SdkServices.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", handler.logTag + ": " + logRequest.toString())
            logRequest.setLength(0)
        }
    }

    fun logNetworkStep(bid: BiddingAd, message: String) {
        if (SdkServices.debugMode) {
            logRequest
                .append("├── ").append(bid.networkInfo.identifier)
                .append(": ").append(message)
                .append('\n')
        }
    }

    override fun onMediationInitialized(wrapper: NetworkAdapter) {
        ThreadUtils.post(this)
    }

    override fun run() {
        // The handler is read through managerRef, and the pass does nothing once that yields null.
        val handler = manager ?: return

        if (SdkServices.deferIfNotReady(this)) {
            if (SdkServices.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", handler.logTag + ": Flow was postponed.")
            }
            return
        }

        if (process.isActive()) {
            if (SdkServices.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", handler.logTag + ": Flow is already running")
            }
            return
        }

        if (SdkServices.debugMode) {
            logRequest.append("Flow state").append('\n')
        }

        // Example: with networks A, B, C where A holds a cached bid, B's delay has not passed and
        // C's adapter is initialized, A's cpm goes to applyFloor, B is skipped and C gets
        // requestBid, which ends the pass.
        for (i in networks.indices) {
            val bid = networks[i]
            // Status 2 means a bid response is still pending, so the whole pass stops rather than
            // asking the networks after it.
            if (bid.statusCode == 2) {
                logNetworkStep(bid, "[PAUSED] Wait of bid response")
                flushLog(handler)
                return
            }

            if (!bid.isRequestAllowed()) {
                logNetworkStep(bid, "Delay has not yet passed")
                continue
            }

            if (bid.isAdCached) {
                logNetworkStep(bid, "Bid already received")
                val cpm = bid.cpm
                manager?.unit?.applyFloor(cpm)
                continue
            }

            // true when the flow has to stop and wait for this network
            val done = try {
                val wrapper = SdkServices.adapterRegistry.findAdapter(bid.network)
                if (wrapper == null) {
                    val errorStatus = "Adapter not found"
                    bid.error = errorStatus
                    logNetworkStep(bid, errorStatus)
                    false
                } else if (wrapper.isInitialized()) {
                    logNetworkStep(bid, "[PAUSED] Begin call bid")
                    flushLog(handler)
                    bid.manager = handler
                    process.floor = handler.unit.requestFloor
                    process.prepare(bid)
                    bid.requestId = process.requestId
                    bid.requestBid(process)
                    true
                } else {
                    val initializationError = wrapper.errorMessage
                    if (initializationError != null) {
                        logNetworkStep(bid, "Initialization error: $initializationError")
                        bid.error = initializationError
                        false
                    } else {
                        logNetworkStep(bid, "[PAUSED] Wait of initialize network")
                        flushLog(handler)
                        bid.error = "Initialize"
                        // Status 1 plus this as listener lets onMediationInitialized post the pass
                        // again once the network is ready.
                        bid.statusCode = 1
                        wrapper.initialize(this)
                        true
                    }
                }
            } catch (th: Throwable) {
                bid.onRequestFailed(th.toString(), 0, 360000)
                false
            } finally {
                // Runs on every branch, including a thrown error, so the handler sees each state
                // change before the pass returns or moves on.
                handler.onUnitStateChanged(bid)
            }

            if (done) return
        }

        flushLog(handler)

        // A request that is no longer handler.request finishes its walk without clearing the field
        // or choosing a winner.
        if (this == handler.request) {
            handler.request = null
            handler.unit.selectWinner()
        } else if (SdkServices.debugMode) {
            Log.println(Log.VERBOSE, "CAS.AI", handler.logTag + ": Request Task mismatch")
        }
    }

    private val managerRef = WeakReferenceDelegate(manager)

    var manager: BiddingHandler? by managerRef
}
