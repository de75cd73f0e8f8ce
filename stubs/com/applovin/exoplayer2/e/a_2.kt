// Stand-in for the AppLovin SDK's repackaged player seeker (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e

class a_2 {
    /** Turns a time in microseconds into the seeker's target time. */
    interface d_2 {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
