package com.velvovik.mediation

import ads.AdSize
import ads.AdType
import android.os.SystemClock
import com.velvovik.internal.mediation.MediationInfo

/**
 * One unit of a waterfall or a bidding round: a placement of a network, its state and its price.
 * statusCode is 0 idle, 1 waiting for the network to initialize, 2 requested, 3 loaded and 4
 * failed.
 */
open class MediationUnit(val placementId: String, var network: String) {

    /**
     * Ids are empty when there is no adapter or request, as in getRemoteField.
     */
    constructor(adapter: NetworkAdapter?, _request: MediationInfo?) :
            this(_request?.placementId() ?: "", adapter?.net ?: "")

    internal var manager: UnitOwner? = null

    lateinit var networkInfo: MediationInfo

    var priceAccuracy = 0

    open val adType: AdType get() = AdType.None

    /**
     * Only status 3 counts as cached.
     */
    open val isAdCached: Boolean get() = statusCode == 3

    open val cpm: Double get() = 0.0

    @Volatile
    var statusCode = 0
    var error: String? = null
    var errorCode = 0

    /**
     * At 0, requests are allowed from the start.
     */
    private var retryAfter = 0L

    /**
     * False while the delay set by setErrorDelay runs.
     */
    fun isRequestAllowed(): Boolean = SystemClock.elapsedRealtime() >= retryAfter

    /**
     * Marks the unit failed and keeps it from being requested again for the delay.
     */
    fun setErrorDelay(message: String, delayMillis: Int) {
        error = message
        statusCode = 4
        // elapsedRealtime ignores clock changes. A delay of 0 allows a retry at once.
        retryAfter = SystemClock.elapsedRealtime() + delayMillis
    }

    open fun beginRequest() {
        statusCode = 2
    }

    /**
     * This tells the manager directly, with no status check and no thread switch; AdInstance
     * replaces it.
     */
    open fun onRequestTimeout() {
        error = "Timeout"
        statusCode = 4
        manager?.onUnitStateChanged(this)
    }

    /**
     * The name of a remote setting of this unit's network: the prefix and ad format, then the
     * size, the consent and the base-unit marks.
     */
    fun buildRemoteField(prefix: String, format: Int, size: AdSize?, consentConfig: Boolean, isBaseUnit: Boolean): String {
        // For example, prefix "rtb", format 1, size 320x50, consent and base give
        // "rtb_1_320x50_consent_base".
        val field = StringBuilder(prefix).append('_').append(format)
        if (size != null) field.append('_').append(size.width).append('x').append(size.height)
        if (consentConfig) field.append("_consent")
        if (isBaseUnit) field.append("_base")
        return field.toString()
    }
}
