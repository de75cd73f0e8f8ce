// Stand-in for the InMobi SDK (obfuscated internals), which can't be had here: only the called members.
package com.inmobi.media

/** An ad unit's state holder; its static hands it a result with a code. */
open class j1_2 {
    open fun onResult(result: w9?, code: Int) {}

    companion object {
        @JvmStatic fun a(holder: j1_2?, result: w9?, code: Int) {
            holder?.onResult(result, code)
        }
    }
}
