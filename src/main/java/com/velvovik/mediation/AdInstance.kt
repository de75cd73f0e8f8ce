package com.velvovik.mediation

import ads.AdSize
import ads.SettingsContract
import android.app.Activity
import android.util.Log
import android.view.View
import com.velvovik.internal.impl.AdsSettings
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An ad of one network placement: requested by beginRequest, it reports loaded or failed to its
 * manager on the background thread, and its show events to loadListener. An agent that waits
 * for payments counts as loaded only once its paid event has come as well.
 */
abstract class AdInstance(placementId: String) : MediationUnit(placementId, "") {

    internal var loadListener: LoadListener? = null

    override var cpm = 0.0

    open val view: View? get() = null

    open val size: AdSize? get() = null

    var refreshable = false

    val refreshPaused = AtomicBoolean(false)

    var waitForPayments = false

    var creativeIdentifier: String? = null

    /**
     * These two flags hold a load that arrived before its paid event; beginRequest clears them.
     */
    private var loadedBeforePayment = false
    private var paid = false

    val contextService: MediationConfig get() = SdkServices.contextService

    val adSettings: SettingsContract get() = AdsSettings.instance

    /**
     * Starts the network request; an exception fails the load.
     */
    abstract fun requestAd()

    override fun beginRequest() {
        super.beginRequest()
        // Clears the last result, so a retried ad keeps no old error or payment.
        errorCode = 0
        error = null
        loadedBeforePayment = false
        paid = false
        try {
            requestAd()
        } catch (e: Throwable) {
            // A throw from requestAd becomes a failure with code 0, like any other failed load.
            onAdFailedToLoad(e.toString(), 0)
        }
    }

    fun requestMainThread() {
        ThreadUtils.runOnUi {
            try {
                onRequestMainThread()
            } catch (e: Throwable) {
                // A throw on the main thread fails the load the same way.
                onAdFailedToLoad(e.toString(), 0)
            }
        }
    }

    open fun onRequestMainThread() {
    }

    fun onAdLoaded() {
        // Deferred; onAdRevenuePaid finishes the load once the payment arrives.
        if (waitForPayments && !paid) {
            loadedBeforePayment = true
            return
        }
        finishRequest(3)
    }

    /**
     * The network's paid event: the price of this ad as a CPM. It completes a load that waited for
     * it.
     */
    fun onAdRevenuePaid(cpm: Double) {
        // The paid price replaces the floor even when no load is waiting.
        this.cpm = cpm
        paid = true
        if (loadedBeforePayment) {
            loadedBeforePayment = false
            finishRequest(3)
        }
    }

    fun onAdFailedToLoad(message: String, code: Int) {
        warning("Load failed: $message")
        error = message
        errorCode = code
        finishRequest(4)
    }

    override fun onRequestTimeout() {
        // Goes through the same path as any failure, so it is dropped when the ad already
        // answered.
        onAdFailedToLoad("Timeout", 2)
    }

    private fun finishRequest(status: Int) {
        // Only a requested ad reports. A second result, a result after a timeout, or one after
        // dispose is dropped.
        if (statusCode != 2) return
        statusCode = status
        if (status == 3) log("Loaded")
        // Reported on the background thread, where the waterfall runs.
        ThreadUtils.runOnBackground {
            manager?.onUnitStateChanged(this)
        }
    }

    /**
     * Shows a full-screen ad on the activity.
     */
    open fun showAd(activity: Activity) {
        throw NotImplementedError("$network does not show full-screen ads")
    }

    fun onAdShown() {
        log("Shown")
        loadListener?.onAgentShown(this)
    }

    fun onAdClicked() {
        log("Clicked")
    }

    fun onAdClosed() {
        log("Closed")
        loadListener?.handleAgentClosed(this)
    }

    fun showFailed(message: String) {
        warning("Show failed: $message")
        loadListener?.onAgentShowFailed(this, message)
    }

    /**
     * The impression of this ad is over; it is not shown again.
     */
    fun impressionComplete() {
        log("Impression complete")
    }

    open fun pause() {
    }

    open fun resume() {
    }

    open fun disposeAd() {
    }

    fun safeDisposeAd() {
        // Set to 0 first, so a result arriving during or after dispose is dropped by
        // finishRequest.
        statusCode = 0
        try {
            disposeAd()
        } catch (e: Throwable) {
            warning("Dispose ad: $e")
        }
    }

    fun destroyMainThread(target: Any?) {
        // A null target has nothing to destroy.
        if (target != null) {
            ThreadUtils.runOnUi { onDestroyMainThread(target) }
        }
    }

    open fun onDestroyMainThread(target: Any) {
    }

    fun log(message: String) {
        // Shown only in debug mode; warnings are always logged.
        if (SdkServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "$network [$placementId] $message")
    }

    fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "$network [$placementId] $message")
    }
}
