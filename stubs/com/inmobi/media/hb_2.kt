// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A cache cleared through its static [b]. */
object hb_2 {
    @JvmStatic fun b(cache: HashMap<*, *>) = cache.clear()
}
