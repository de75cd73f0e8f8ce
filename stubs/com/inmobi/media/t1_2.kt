// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A click handler; its static hands it an event. */
open class t1_2 {
    open fun onEvent(event: u1_2) {}

    companion object {
        @JvmStatic fun a(handler: t1_2, event: u1_2) = handler.onEvent(event)
    }
}
