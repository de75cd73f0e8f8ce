// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e.e

import com.applovin.exoplayer2.e.h_2

/** A container extractor; [i] makes the list it is offered in. */
object d_2 {
    @JvmStatic fun i(): Array<h_2> = arrayOf()
}
