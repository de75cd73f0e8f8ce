// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.i

/** A subtitle output buffer. */
open class k_2 : com.applovin.exoplayer2.c.i_2()

/** A subtitle decoder; [a] takes an output buffer back. */
open class c_2 {
    companion object {
        @JvmStatic fun a(decoder: c_2?, buffer: k_2?) {}
    }
}
