package adapters

import com.fyber.fairbid.adapters.APSAdapter

/**
 * A [Function0] that loads an APS banner slot of the given size through the registered
 * [APSAdapter.SlotLoader], if there is one.
 */
class ApsBannerLoadTask(
    val slotId: String,
    val width: Int,
    val height: Int
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when no slot loader is registered, since the call is null-safe.
        APSAdapter.c?.loadAPSBannerSlot(slotId, width, height)
    }
}
