// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import android.view.ViewGroup

/** A native ad's view state. */
open class q7_2

/** A native ad renderer; [a] lays its state out in a view group. */
open class i7_2 {
    companion object {
        @JvmStatic fun a(renderer: i7_2?, state: q7_2?, parent: ViewGroup?) {}
    }
}
