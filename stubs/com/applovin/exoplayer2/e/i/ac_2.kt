// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

/** The stream extractors. */
object ac_2 {
    @JvmStatic fun e(): Array<h_2> = arrayOf()
}
