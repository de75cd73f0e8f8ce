/*
 * Decides whether a network adapter may start a fetch, based on the constraint mode and the state
 * held in the pool. It returns true when the fetch is allowed. Each branch except ALL and NONE
 * logs its check before answering.
 */
package adapters

import com.fyber.fairbid.common.lifecycle.c_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.display.NetworkModel

object ShowConstraintChecker {

    fun allowsFetch(
        fetchConstraints: FetchConstraintsWhileOnScreen,
        adapterPool: c_2,
        instanceId: String,
        adType: Constants.AdType,
        adapterName: String
    ): Boolean {
        return when (fetchConstraints) {
            // INSTANCE blocks the fetch only when adapterPool.a returns true for this exact ad
            // type and instance id.
            FetchConstraintsWhileOnScreen.INSTANCE -> {
                val isShowing = adapterPool.a(adType, instanceId)
                Logger.debug(
                    "NetworkAdapter - " +
                            "($adapterName) is ($adType -> $instanceId) showing? $isShowing"
                )
                !isShowing
            }
            FetchConstraintsWhileOnScreen.BANNER_INSTANCE -> {
                // BANNER_INSTANCE applies the same instance check, but only to banners. For
                // example, an interstitial fetch returns true at once.
                if (adType != Constants.AdType.BANNER) {
                    return true
                }
                val isShowing = adapterPool.a(adType, instanceId)
                Logger.debug(
                    "NetworkAdapter - " +
                            "($adapterName) is ($adType -> $instanceId) showing? $isShowing"
                )
                !isShowing
            }
            FetchConstraintsWhileOnScreen.ADTYPE -> {
                // ADTYPE blocks the fetch when any pool entry's c equals this ad type, whatever
                // its instance id.
                val isShowing = adapterPool.c.any { (it as NetworkModel).c == adType }
                Logger.debug("NetworkAdapter - ($adapterName) is ($adType) showing? $isShowing")
                !isShowing
            }
            FetchConstraintsWhileOnScreen.ALL -> {
                // ALL allows a fetch only while adapterPool.c is empty.
                adapterPool.c.isEmpty()
            }
            FetchConstraintsWhileOnScreen.NONE -> {
                // NONE allows every fetch; because the enum is matched exhaustively, no else
                // branch is needed.
                true
            }
        }
    }

}
