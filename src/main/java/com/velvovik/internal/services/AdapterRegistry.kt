package com.velvovik.internal.services

import com.velvovik.adapters.adcolony.AdColonyAdapter
import com.velvovik.adapters.admob.AdMobAdapter
import com.velvovik.adapters.mytarget.MyTargetAdapter
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.impl.InvalidAdapter
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.NetworkAdapter

/**
 * The network adapters by network name, made on first use; a network with no adapter gets an
 * InvalidAdapter.
 */
internal class AdapterRegistry {

    /**
     * Null until the first lock, and one entry per lock call.
     */
    var lockedNetworks: ArrayList<String>? = null

    val adapters = HashMap<String, NetworkAdapter?>()

    fun findAdapter(network: String): NetworkAdapter? {
        // The map is its own lock. DebugModeChanged takes the same lock to copy the adapters.
        synchronized(adapters) {
            // Each name gets its adapter once. Every branch makes one, so no null is stored.
            return adapters.getOrPut(network) {
                when (network) {
                    "AdMob" -> AdMobAdapter()
                    "AdColony" -> AdColonyAdapter()
                    "myTarget" -> MyTargetAdapter()
                    else -> InvalidAdapter(network)
                }
            }
        }
    }

    fun prepare(unit: MediationInfo) {
        findAdapter(unit.networkName())?.prepareSettings(unit)
    }

    companion object {
        /**
         * Hands the adapter the settings of a unit the server configured for its network.
         */
        @Suppress("UNUSED_PARAMETER")
        fun bindUnit(unit: MediationInfo, remote: RemoteConfig, adapter: NetworkAdapter) {
            adapter.prepareSettings(unit)
        }
    }
}
