// Stand-in for the myTracker SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.tracker.obfuscated

/** An event sender; [b_2] is its result handler. */
open class m_2 {
    /** Told the results of a send. */
    interface b_2 {
        fun a(list: List<Any?>)
    }

    companion object {
        @JvmStatic fun o(sender: m_2, handler: b_2, events: List<*>) {}
    }
}
