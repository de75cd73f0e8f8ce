// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A deferred step run through its static [A]. */
open class y7_2 {
    open fun run() {}

    companion object {
        @JvmStatic fun A(owner: y7_2) = owner.run()
        @JvmStatic fun C(owner: y7_2, info: com.inmobi.ads.AdMetaInfo) {}
    }
}
