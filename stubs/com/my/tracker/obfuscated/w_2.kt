// Stand-in for the myTracker SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.tracker.obfuscated

/** Sends the tracker's events. */
open class w_2 {
    companion object {
        @JvmStatic fun b(context: android.content.Context?, config: w0_2?, sender: m_2?, storage: s0_2?) {}
    }
}

/** The tracker's config. */
open class w0_2

/** The tracker's event storage. */
open class s0_2
