// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.c

/** A decoder's output buffer; its owner [a_2] takes it back. */
open class i_2 {
    interface a_2 {
        fun releaseOutputBuffer(outputBuffer: i_2?)
    }
}
