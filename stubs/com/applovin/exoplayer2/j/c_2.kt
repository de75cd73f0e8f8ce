// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

/** Track selection parameters; [c_3] is a selection override, rebuilt from its bundle by [c_3.d]. */
class c_2 {
    class c_3(val bundle: Bundle?) : g_2 {
        companion object {
            @JvmStatic fun d(bundle: Bundle?): c_3 = c_3(bundle)
        }
    }
}
