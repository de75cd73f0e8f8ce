// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target.instreamads

import com.my.target.r2_2

/** An in-stream audio ad; [a] hands it its response. */
open class InstreamAudioAd {
    companion object {
        @JvmStatic fun a(ad: InstreamAudioAd?, response: r2_2?, error: String?) {}
    }
}
