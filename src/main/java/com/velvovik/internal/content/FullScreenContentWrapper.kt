package com.velvovik.internal.content

import ads.AdCallback
import android.app.Activity
import com.velvovik.adapters.adcolony.DispatchRunnable
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.mediation.MediationRequestManager
import com.velvovik.mediation.AdInstance
import com.velvovik.sdk.base.ThreadUtils
import java.util.concurrent.atomic.AtomicLong

/**
 * One full-screen ad asked to show: it takes the ready ad from the request manager (which then
 * loads the next one), shows it on the activity and passes its events to the callback. Closing it
 * completes it.
 */
internal class FullScreenContentWrapper(
    private val manager: MediationRequestManager,
    private val callback: AdCallback?
) : LoadListener {

    var flags = 0

    /**
     * Runs on the background thread.
     */
    fun show(activity: Activity) {
        // activeContent is shared by all wrappers, so only one full-screen ad shows at a time.
        if (activeContent != null) {
            dispatchError(1001, "Another ad is shown")
            return
        }
        val ad = manager.pollAd(true)
        if (ad == null) {
            dispatchError(1001, "No ad ready")
            return
        }
        // Claimed before showUnit, so a second show that arrives meanwhile is refused.
        activeContent = this
        // Hooked before showing, so the first shown or failed event reaches this wrapper.
        ad.loadListener = this
        manager.weakContext = activity
        manager.showUnit(null, ad, true)
    }

    fun dispatchError(code: Int, detail: Any?) {
        val message = detail?.toString() ?: "Error $code"
        // Callbacks always run on the UI thread, whatever thread reported the error.
        ThreadUtils.runOnUi { callback?.onShowFailed(message) }
    }

    override fun onAgentShown(agent: AdInstance) {
        ThreadUtils.runOnUi { callback?.onShown() }
    }

    override fun onAgentShowFailed(agent: AdInstance, message: String) {
        // finish runs first, so activeContent is free before the app hears of the failure.
        finish(agent)
        dispatchError(1001, message)
    }

    override fun handleAgentClosed(agent: AdInstance) {
        finish(agent)
        ThreadUtils.runOnUi {
            // onComplete always comes before onClosed.
            callback?.onComplete()
            callback?.onClosed()
        }
    }

    override fun onAdFinished(agent: AdInstance) {
        // A finished ad is handled like a closed one.
        handleAgentClosed(agent)
    }

    private fun finish(agent: AdInstance) {
        lastShownTime.set(System.currentTimeMillis())
        // Cleared only if this wrapper still holds it, so an ad shown since then keeps its slot.
        if (activeContent == this) activeContent = null
        // A consent flow that waited for the ad to close shows on its activity now.
        val consent = SdkServices.consentManager
        val platform = consent.current
        val waiting = platform?.activity
        if (platform != null && waiting != null && !platform.requireActivity) {
            ThreadUtils.runOnUi(DispatchRunnable(consent, platform, waiting, 1))
        }
        agent.loadListener = null
        // Disposed on the background thread after the listener is cleared, so its late events are
        // dropped.
        ThreadUtils.runOnBackground { agent.safeDisposeAd() }
    }

    companion object {
        /** When the last full-screen ad ended, in ms. */
        val lastShownTime = AtomicLong(0)

        /** The full-screen ad on screen now. */
        @Volatile
        var activeContent: FullScreenContentWrapper? = null
    }
}
