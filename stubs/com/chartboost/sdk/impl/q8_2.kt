// Stand-in for the Chartboost SDK (obfuscated internals), which can't be had here: only the called members.
package com.chartboost.sdk.impl

/** A deferred step run through its static [a]. */
open class q8_2 {
    open fun run() {}

    companion object {
        @JvmStatic fun a(owner: q8_2) = owner.run()
    }
}
