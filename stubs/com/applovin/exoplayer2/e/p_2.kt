// Stand-in for the AppLovin SDK's repackaged seek map (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e

/** A seek map; [a] gives a time's target time. */
open class p_2 {
    open fun a(timeUs: Long): Long = timeUs
}
