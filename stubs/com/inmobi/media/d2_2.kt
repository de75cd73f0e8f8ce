// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A media player owner; [a_2] hears its events. */
open class d2_2 {
    interface a_2
}
