/*
 * Runs one of four no-argument bodies, picked by kind, and casts payload to the type each body
 * needs. Kind 0 builds a reward video handler from a cached ad's settings. Kind 1 calls
 * loadAPSRewardedSlot on APSAdapter.c when that is non-null. Kind 2 switches a fragment to its
 * no-fill view. Every other kind wraps the payload in DeferredSource.Value.
 */
package adapters

import android.view.View
import com.fyber.fairbid.adapters.APSAdapter
import com.mbridge.msdk.out.MBRewardVideoHandler
import deferred.DeferredSource
import kotlin.jvm.internal.Lambda

/**
 * No-argument function shared by several call sites: [kind] selects the body, [payload] is its input.
 */
class ThunkInvoker(val payload: Any, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val data = payload as MintegralCachedRewardedAd
                // The handler is built with the application context of the stored context, and the
                // ad's mute setting is applied before the handler is returned.
                MBRewardVideoHandler(
                    data.context.applicationContext,
                    null,
                    data.unitId
                ).also { it.playVideoMute(data.muteSetting) }
            }

            1 -> {
                val placementId = payload as String
                APSAdapter.c?.loadAPSRewardedSlot(placementId)
                Unit
            }

            2 -> {
                val data = payload as PlacementDetailsFragment
                data.auctionSummary.container.visibility = View.GONE
                data.auctionNoFillContainer.visibility = View.VISIBLE
                Unit
            }

            else -> DeferredSource.Value(payload as DeferredSource)
        }
    }
}
