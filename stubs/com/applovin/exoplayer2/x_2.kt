// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2

import android.os.Bundle

/** A player value rebuilt from its bundle by [c]. */
class x_2(val bundle: Bundle?) : g_2 {
    companion object {
        @JvmStatic fun c(bundle: Bundle?): x_2 = x_2(bundle)
    }
}
