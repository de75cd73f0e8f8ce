package com.velvovik.internal.mediation

import com.velvovik.mediation.AdInstance

/**
 * The holder of an ad that is shown (a banner view or a full-screen wrapper), told of the ad's
 * events.
 */
internal interface LoadListener {

    fun handleAgentClosed(agent: AdInstance)

    fun onAdFinished(agent: AdInstance)

    /**
     * Show events do nothing by default, so only holders that report them override these.
     */
    fun onAgentShown(agent: AdInstance) {}

    fun onAgentShowFailed(agent: AdInstance, message: String) {}
}
