// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.l

/** Takes a value. */
interface h_2 {
    fun accept(t: Any?)
}
