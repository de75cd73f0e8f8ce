// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.a

/** The player's analytics collector; its statics hand an event to a listener. */
object a_2 {
    @JvmStatic fun c0(eventTime: b_2.a_2?, listener: b_2?) {}
    @JvmStatic fun X(eventTime: b_2.a_2, state: Int, listener: b_2) {}
    @JvmStatic fun p(eventTime: b_2.a_2?, listener: b_2?) {}
    @JvmStatic fun h(eventTime: b_2.a_2?, listener: b_2?) {}
    @JvmStatic fun m(eventTime: b_2.a_2?, listener: b_2?) {}
    @JvmStatic fun q(eventTime: b_2.a_2?, listener: b_2?) {}
}
