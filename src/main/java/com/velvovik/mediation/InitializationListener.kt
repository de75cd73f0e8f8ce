package com.velvovik.mediation

/**
 * Told when a network adapter's initialization ends, with whatever state it reached.
 */
interface InitializationListener {
    /**
     * Called on cancel, failure and delay too, so check the wrapper's state.
     */
    fun onMediationInitialized(wrapper: NetworkAdapter)
}
