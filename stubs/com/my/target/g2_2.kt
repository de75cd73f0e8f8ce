// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** Loads a section for a context; [e] runs it. */
open class g2_2 {
    companion object {
        @JvmStatic fun e(loader: g2_2?, section: z4?, context: android.content.Context?) {}
    }
}
