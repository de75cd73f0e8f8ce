// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2

import android.os.Bundle

/** Something rebuilt from a bundle by its creator [a_2]. */
interface g_2 {
    interface a_2 {
        fun fromBundle_2(bundle: Bundle?): g_2
    }
}
