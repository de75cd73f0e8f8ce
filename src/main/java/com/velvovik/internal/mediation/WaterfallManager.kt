package com.velvovik.internal.mediation

import ads.AdType
import android.util.Log
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.InitializationListener
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.NetworkAdapter
import com.velvovik.mediation.UnitOwner
import com.velvovik.sdk.base.ThreadUtils

/**
 * The waterfall of one request manager: units ordered by floor, highest first. A pass asks them
 * one after the other and ends at the first that loads; index then stands past the last unit.
 * Each slot starts as a FloorEntry and holds the network's ad once it has been made.
 */
internal class WaterfallManager(
    private val adType: AdType,
    val units: Array<MediationUnit>,
    @Suppress("unused") private val maxPriority: Int,
    private val owner: MediationRequestManager
) : UnitOwner {

    /**
     * A shallow copy of the starting slots. units gets overwritten with network ads, so this keeps
     * each slot's FloorEntry for resetUnit.
     */
    private val entries = units.copyOf()

    /**
     * Starts past the last unit, so no pass runs until startFor sets it to 0. Until then
     * onUnitStateChanged treats every slot as outside a pass.
     */
    var index = units.size

    val timeoutJob = TimeoutTask()

    val isNotEmpty: Boolean get() = units.isNotEmpty()

    /**
     * The loaded ad of the highest slot.
     */
    fun peekAd(): AdInstance? {
        for (unit in units) {
            if (unit is AdInstance && unit.isAdCached) return unit
        }
        return null
    }

    fun startFor(owner: MediationRequestManager) {
        // Only the manager this waterfall was made for can start a pass.
        if (owner != this.owner) return
        index = 0
        loadNext()
    }

    private fun loadNext() {
        while (index < units.size) {
            val unit = units[index]
            // A slot that already holds a loaded ad ends the pass without a request.
            if (unit.isAdCached) {
                index = units.size
                break
            }
            // The slot is waiting for its network or already requested, so the pass waits for its
            // onUnitStateChanged.
            if (unit.statusCode == 1 || unit.statusCode == 2) return
            if (unit.isRequestAllowed()) {
                loadUnit(unit)
                return
            }
            // A slot still inside its error delay is skipped.
            index++
        }
        // Reached when the pass ran out of slots or met a loaded one.
        owner.selectWinner()
    }

    /**
     * Requests the slot's ad, making it first when the slot still holds its FloorEntry. A network
     * not initialized yet is initialized first, and the slot is requested when that ends.
     */
    fun loadUnit(unit: MediationUnit) {
        val slot = units.indexOf(unit)
        // A unit that no longer holds a slot is not requested.
        if (slot < 0) return
        val agent = if (unit is FloorEntry) {
            val adapter = SdkServices.adapterRegistry.findAdapter(unit.unit.networkName())
            if (adapter == null) {
                unit.setErrorDelay("Adapter not found", 0)
                onUnitStateChanged(unit)
                return
            }
            if (!adapter.isInitialized()) {
                val error = adapter.errorMessage
                // These states fail the slot at once, with the adapter's error and no delay.
                if (adapter.state == 5 || adapter.state == 4 || adapter.state == 3) {
                    unit.setErrorDelay("Initialization error: $error", 0)
                    onUnitStateChanged(unit)
                    return
                }
                // Status 1 makes loadNext and onUnitStateChanged wait on this slot until the
                // network's initialization ends.
                unit.statusCode = 1
                adapter.initialize(object : InitializationListener {
                    override fun onMediationInitialized(wrapper: NetworkAdapter) {
                        // The callback comes for every end state, failure and cancel included. It
                        // is moved to the background thread, where the other waterfall calls run.
                        ThreadUtils.runOnBackground {
                            unit.statusCode = 0
                            // The slot is requested again only if it still holds this entry. A
                            // failed or canceled adapter then fails it through the state check
                            // above.
                            if (units[slot] == unit) loadUnit(unit)
                        }
                    }
                })
                return
            }
            // Null when the adapter threw while making the ad.
            createAgent(adapter, unit) ?: run {
                unit.setErrorDelay("Create agent failed", 0)
                onUnitStateChanged(unit)
                return
            }
        } else unit
        // The ad replaces the FloorEntry in the slot; entries still holds the entry.
        units[slot] = agent
        // The timeout is tied to this agent; onUnitStateChanged cancels it once the agent answers.
        timeoutJob.startRequest(agent)
    }

    private fun createAgent(adapter: NetworkAdapter, entry: FloorEntry): AdInstance? {
        return try {
            val info = entry.unit
            val agent = when (adType) {
                // A banner takes the manager's size, or the default size when there is none.
                AdType.Banner -> adapter.initBanner(info, owner.getFloorSource() ?: ads.AdSize.DEFAULT)
                AdType.Rewarded -> adapter.initRewarded(info)
                else -> adapter.initInterstitial(info)
            }
            agent.networkInfo = info
            agent.network = info.networkName()
            // The ad starts priced at the slot's floor; onAdRevenuePaid may replace it.
            agent.cpm = entry.floor
            agent.manager = this
            agent
        } catch (e: Throwable) {
            Log.e("CAS.AI", "${owner.getTypeName()} [${entry.network}] Create agent: $e")
            null
        }
    }

    /**
     * Puts a fresh ad of the adapter into the slot, or the slot's FloorEntry when there is no
     * adapter.
     */
    fun resetUnit(index: Int, adapter: NetworkAdapter?) {
        // Relies on every starting slot being a FloorEntry. Resetting also clears the entry's
        // status.
        val entry = entries[index] as FloorEntry
        entry.statusCode = 0
        // A failed createAgent also falls back to the entry.
        units[index] = adapter?.let { createAgent(it, entry) } ?: entry
    }

    /**
     * A unit loaded or failed. Units no longer in a slot (an ad handed out) are ignored.
     */
    override fun onUnitStateChanged(unit: MediationUnit) {
        val slot = units.indexOf(unit)
        if (slot < 0) return
        // The timeout is canceled before the status check, even for a unit still requested.
        if (timeoutJob.matches(unit)) timeoutJob.cancel()
        // No result yet.
        if (unit.statusCode == 1 || unit.statusCode == 2) return
        if (slot != index) {
            // A slot reloaded outside a pass.
            if (unit.isAdCached) owner.selectWinner()
            return
        }
        if (unit.isAdCached) {
            // The pass ends at the first loaded slot.
            index = units.size
            owner.selectWinner()
        } else {
            // A failed slot moves the pass on to the next.
            index++
            loadNext()
        }
    }

    fun warn(message: String, ad: AdInstance) {
        Log.println(Log.WARN, "CAS.AI", "${owner.getTypeName()} [${ad.network}] $message")
    }
}
