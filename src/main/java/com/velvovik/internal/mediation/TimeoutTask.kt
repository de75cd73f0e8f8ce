/*
 * Acts as a one-shot request timeout bound weakly to a single MediationUnit. startRequest cancels
 * any earlier timeout, begins the unit's request and schedules this task for a fifth of the value
 * timeoutOf returns. When it runs, the unit gets onRequestTimeout and the binding clears. cancel
 * clears the binding and removes the pending run from the handler given through setHandler.
 */
package com.velvovik.internal.mediation

import android.os.Handler
import com.velvovik.internal.AdsUtils
import com.velvovik.mediation.MediationUnit
import com.velvovik.sdk.base.CancelableJob
import com.velvovik.sdk.base.ThreadUtils
import com.velvovik.internal.impl.AdsSettings
import java.lang.ref.WeakReference

internal open class TimeoutTask : CancelableJob {

    private var unitRef: WeakReference<MediationUnit>? = null

    private var handler: Handler? = null

    override fun setHandler(handler: Handler) {
        this.handler = handler
    }

    fun startRequest(unit: MediationUnit) {
        cancel()

        unit.beginRequest()
        unitRef = WeakReference(unit)
        ThreadUtils.runDelayed(AdsUtils.timeoutOf(AdsSettings.instance.mediationTimeout) / 5, this)
    }

    fun matches(unit: MediationUnit): Boolean {
        // Returns true when no unit is tracked or the unit was collected, so any unit matches
        // then.
        val ref = unitRef?.get() ?: return true
        return ref == unit
    }

    override fun cancel() {
        unitRef = null
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun isActive(): Boolean {
        return unitRef?.get() != null
    }

    override fun run() {
        handler = null
        unitRef?.get()?.onRequestTimeout()
        unitRef = null
    }
}
