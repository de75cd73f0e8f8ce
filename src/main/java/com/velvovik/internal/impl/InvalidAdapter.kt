package com.velvovik.internal.impl

import com.velvovik.mediation.MediationRequest2
import com.velvovik.mediation.NetworkAdapter2
import ld.h_2

/**
 * Placeholder adapter for a network whose adapter is not found.
 */
internal class InvalidAdapter(
    net: String
) : NetworkAdapter2(net) {

    /**
     * State 3 with "Not found" marks this adapter as unusable before any use.
     */
    init {
        state = 3
        errorMessage = "Not found"
    }

    override fun prepareSettings(info: MediationRequest2) {
    }

    override fun initMain() {
        // Initialization always throws, so no network code is reached through this adapter.
        throw h_2("Invalid adapter")
    }

    override fun getVersionAndVerify(): String {
        return "Invalid"
    }

    override fun getVerifyError(): String {
        return "Invalid"
    }

    override fun getRequiredVersion(): String {
        throw h_2("Invalid adapter")
    }
}
