// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A deferred step run through its static [a]. */
open class mc_2 {
    open fun run() {}

    companion object {
        @JvmStatic fun a(owner: mc_2) = owner.run()
    }
}
