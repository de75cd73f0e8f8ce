// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.m.a

/** A video surface helper whose deferred step runs through its static [a]. */
open class i_2 {
    open fun run() {}

    companion object {
        @JvmStatic fun a(owner: i_2) = owner.run()
    }
}
