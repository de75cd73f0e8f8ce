// Stand-in for the FairBid mediation core (com.fyber.fairbid.common.concurrency), which is not used here: only the called members.
package com.fyber.fairbid.common.concurrency

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/** A named signal ([a]) that pauses ([b]) its listeners ([c]); [d] and [e] are when it last paused. */
open class PauseSignal(@JvmField val a: String) {
    @JvmField val b = AtomicBoolean(false)
    @JvmField val c = CopyOnWriteArraySet<a_2>()
    @JvmField var d = 0L
    @JvmField var e = 0L

    fun interface a_2 {
        fun b(signal: PauseSignal)
    }
}
