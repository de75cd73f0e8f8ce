// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** An ad unit's load result; its deferred step runs through its static [b]. */
open class w9 {
    open fun run() {}

    companion object {
        @JvmStatic fun b(owner: w9) = owner.run()
    }
}
