// Stand-in for the InMobi SDK's error event (obfuscated), which can't be had here: only the called members.
package com.inmobi.media

class z1_2(@JvmField val a: Exception)
