// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2

import android.os.Bundle

/** A media item; [a_2] is one of its parts, rebuilt from its bundle by [a_2.b]. */
class an {
    class a_2(val bundle: Bundle?) : g_2 {
        companion object {
            @JvmStatic fun b(bundle: Bundle?): a_2 = a_2(bundle)
        }
    }
}
