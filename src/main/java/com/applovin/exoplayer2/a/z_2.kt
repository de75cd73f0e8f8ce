package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import adapters.BaseLifecycleEventConsumer
import adapters.RewardedLifecycleEventConsumer

/**
 * Shared callback; [c] selects which of the bundled callbacks runs,
 * [e] is its target and [d] its numeric argument.
 */
class z_2(
    @JvmField val e: Any?,
    @JvmField val d: Int,
    @JvmField val c: Int
) : p_2.a_2<Any?>, SettableFuture.Listener<Any?>, e9.o_2.a_2 {

    /**
     * Any c other than 0 takes the player branch, so a new case value that is not 0 silently runs
     * m() then w() on the listener.
     */
    override fun invoke(listener: Any?) {
        when (c) {
            0 -> a_2.X(e as b_2.a_2, d, listener as b_2)
            else -> {
                val player = listener as k7.b_2
                player.m()
                player.w()
            }
        }
    }

    /**
     * Only c == 1 routes to the rewarded listener; every other value is treated as the tracker
     * branch.
     */
    override fun onComplete(value: Any?, error: Throwable?) {
        when (c) {
            1 -> {
                val source = e as RewardedLifecycleEventConsumer
                // A null value reaches the listener as false, since only an exact true counts as
                // rewarded.
                val rewarded = value as Boolean?
                val rewardedListener: RewardedListener? = source.listenerHandler.rewardedListener.get()
                rewardedListener?.onCompletion(d.toString(), rewarded == true)
            }
            else -> {
                val tracker = e as BaseLifecycleEventConsumer
                // A null or false value leaves the tracker untouched; onAdClosed and the timestamp
                // refresh only follow a true result.
                if (value as Boolean? == true) {
                    tracker.onAdClosed(d)
                    val store = tracker.impressionRegistry
                    // Only entries that are already tracked get a new timestamp.
                    if (store.entries[d] != null) {
                        store.entries[d] = System.currentTimeMillis()
                    }
                }
            }
        }
    }
}
