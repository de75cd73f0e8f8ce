// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.b

class g_2 {
    /** Audio renderer event dispatcher; its statics post the events. */
    class a_2 {
        companion object {
            @JvmStatic fun b(dispatcher: a_2, counters: com.applovin.exoplayer2.c.e_2) {}
            @JvmStatic fun j(dispatcher: a_2, error: Exception) {}
            @JvmStatic fun g(dispatcher: a_2, decoderName: String) {}
            @JvmStatic fun h(dispatcher: a_2, counters: com.applovin.exoplayer2.c.e_2) {}
        }
    }
}
