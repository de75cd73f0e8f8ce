// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** Sends a stat of [d9_2]. */
open class f9_2 {
    companion object {
        @JvmStatic fun a(sender: f9_2?, stat: d9_2?, params: Map<*, *>?, context: android.content.Context?) {}
        @JvmStatic fun b(sender: f9_2?, url: String?, context: android.content.Context?) {}
    }
}

/** A stat to send. */
open class d9_2
