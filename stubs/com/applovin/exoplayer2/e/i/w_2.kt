// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

/** A stream extractor; [b] makes the list it is offered in. */
object w_2 {
    @JvmStatic fun b(): Array<h_2> = arrayOf()
}
