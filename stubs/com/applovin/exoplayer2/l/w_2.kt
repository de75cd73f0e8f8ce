// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.l

/** A network-type observer; [b_2] hears its changes. */
class w_2 {
    class b_2

    companion object {
        @JvmStatic fun a(observer: w_2, listener: b_2) {}
    }
}
