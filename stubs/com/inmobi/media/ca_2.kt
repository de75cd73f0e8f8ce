// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A click handler; [a] hands it a click. */
open class ca_2 {
    companion object {
        @JvmStatic fun a(handler: ca_2, click: ea_2) {}
    }
}

/** A click. */
open class ea_2
