package events

import adapters.NetworkStatusFragment
import adapters.PlacementsFragment
import android.os.Handler
import android.os.Message

/**
 * A Test Suite screen's receiver of placement events: [kind] 0 is the variants list, which shows its
 * placement's ad units anew; any other kind is the network status screen, which shows its instances anew.
 */
class PlacementEventListener(val target: Any, val kind: Int) : Handler.Callback {
    /**
     * target must match kind: a PlacementsFragment for 0 and a NetworkStatusFragment otherwise, or
     * the cast throws.
     */
    override fun handleMessage(message: Message): Boolean {
        when (kind) {
            0 -> (target as PlacementsFragment).adUnitsListAdapter.notifyDataSetChanged()
            else -> (target as NetworkStatusFragment).run {
                instancesAdapter.notifyDataSetChanged()
                biddingAdapter.notifyDataSetChanged()
                customAdapter.notifyDataSetChanged()
            }
        }
        // Every message counts as handled, whatever it carries.
        return true
    }
}
