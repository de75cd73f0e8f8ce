// Stand-in for the InMobi SDK's error reporter (obfuscated), which can't be had here: only the called members.
package com.inmobi.media

interface z2_2 {
    fun a(event: z1_2)
}
