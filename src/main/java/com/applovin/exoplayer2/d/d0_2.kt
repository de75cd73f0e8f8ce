/*
 * Defers one of several calls that take an Int, held in d, and two untyped arguments in e and f,
 * with c choosing the branch. run casts e and f per branch, and any selector other than 0 to 3
 * reaches the m90 branch.
 */
package com.applovin.exoplayer2.d

import com.fyber.fairbid.ads.FairBidListener
import com.inmobi.media.j1_2
import com.inmobi.media.w9
import com.yandex.mobile.ads.impl.m90

import java.util.concurrent.CopyOnWriteArraySet

// Runs one of several deferred calls with an int argument; [c] selects which one.
class d0_2(
    @JvmField val d: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : Runnable {

    /**
     * Takes the set first and the Int second, then reorders them for the primary constructor, so
     * the set ends up in e.
     */
    constructor(set: CopyOnWriteArraySet<*>?, d: Int, f: Any?, c: Int) : this(d, set, f, c)

    override fun run() {
        when (c) {
            0 -> g_2.a_2.b(e as g_2.a_2?, f as g_2?, d)
            1 -> {
                val listener = e as FairBidListener
                val errorMessage = f as String
                listener.mediationFailedToStart(errorMessage, d)
            }
            2 -> {
                val set = e as CopyOnWriteArraySet<e9.o_2.c_2>
                val event = f as e9.o_2.a_2
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed
                // during the loop don't change it. Entries whose d flag is set are skipped
                // entirely.
                for (entry in set) {
                    if (!entry.d) {
                        // When d is -1 the b.a call is skipped, but the entry is still marked with
                        // c = true and still receives the event.
                        if (d != -1) {
                            entry.b.a(d)
                        }
                        entry.c = true
                        event.invoke(entry.a)
                    }
                }
            }
            3 -> j1_2.a(e as j1_2?, f as w9?, d)
            else -> m90.b(e as CopyOnWriteArraySet<*>?, d, f as m90.a_2<*>?)
        }
    }
}
