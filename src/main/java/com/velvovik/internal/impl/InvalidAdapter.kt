/*
 * Adapter whose constructor sets state 3 and the error "Not found". initMain and requiredVersion
 * both throw NotImplementedError, so callers must avoid them, while the two verify strings return
 * "Invalid".
 */
package com.velvovik.internal.impl

import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.NetworkAdapter

/**
 * Placeholder adapter for a network whose adapter is not found.
 */
internal class InvalidAdapter(
    net: String
) : NetworkAdapter(net) {

    init {
        state = 3
        errorMessage = "Not found"
    }

    override fun prepareSettings(info: MediationInfo) {
    }

    override fun initMain() {
        throw NotImplementedError("Invalid adapter")
    }

    override val versionAndVerify: String
        get() = "Invalid"

    override val verifyError: String
        get() = "Invalid"

    override val requiredVersion: String
        get() = throw NotImplementedError("Invalid adapter")
}
