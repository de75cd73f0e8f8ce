// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.a

/** The player's analytics listener; [a_2] is an event time. */
interface b_2 {
    class a_2
}
