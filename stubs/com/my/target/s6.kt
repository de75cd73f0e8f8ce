// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** Sends the stats of [f6]. */
open class s6 {
    companion object {
        @JvmStatic fun a(sender: s6?, stats: f6?, context: android.content.Context?) {}
    }
}

/** A set of stats. */
open class f6
