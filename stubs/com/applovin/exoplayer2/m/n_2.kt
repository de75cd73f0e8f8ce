// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.m

/** Video renderer events; [a_2] posts them. */
class n_2 {
    class a_2 {
        companion object {
            @JvmStatic fun h(dispatcher: a_2, videoSize: o_2) {}
            @JvmStatic fun d(dispatcher: a_2, counters: com.applovin.exoplayer2.c.e_2) {}
            @JvmStatic fun a(dispatcher: a_2, error: Exception) {}
            @JvmStatic fun c(dispatcher: a_2?, format: com.applovin.exoplayer2.v_2?, evaluation: com.applovin.exoplayer2.c.h_2?) {}
        }
    }
}

/** A video size. */
class o_2
