// Stand-in for the FairBid mediation core's start state (com.fyber, obfuscated), which is not used here:
// whether the SDK has been started.
package com.fyber

object a_2 {
    @JvmStatic
    var started: Boolean = false

    /** Whether the SDK has been started. */
    @JvmStatic
    fun f(): Boolean = started
}
