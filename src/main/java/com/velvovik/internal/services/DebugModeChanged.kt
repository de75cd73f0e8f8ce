package com.velvovik.internal.services

/**
 * Tells every adapter made so far that the debug mode changed.
 */
internal class DebugModeChanged : Runnable {
    override fun run() {
        // Copied under the registry lock, so adapters are told outside it.
        val adapters = synchronized(SdkServices.adapterRegistry.adapters) {
            SdkServices.adapterRegistry.adapters.values.toList()
        }
        for (adapter in adapters) {
            adapter?.onDebugModeChanged(SdkServices.debugMode)
        }
    }
}
