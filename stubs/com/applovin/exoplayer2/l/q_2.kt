// Stand-in for the AppLovin SDK's repackaged player log (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.l

import android.util.Log

object q_2 {
    @JvmStatic
    fun c(tag: String, message: String) {
        Log.w(tag, message)
    }
}
