// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A deferred step run through its static [d]. */
open class n5 {
    open fun run() {}

    companion object {
        @JvmStatic fun d(owner: n5) = owner.run()
        @JvmStatic fun a(owner: n5, result: w9, context: android.content.Context) = owner.run()
    }
}
