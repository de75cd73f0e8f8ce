// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2

import android.os.Bundle

/** What a bundle holds, rebuilt by the creators below. */
open class Restored(val bundle: Bundle?) : g_2

object ab_2 {
    @JvmStatic fun b(bundle: Bundle?): g_2 = Restored(bundle)
}

object aj {
    @JvmStatic fun c(bundle: Bundle?): g_2 = Restored(bundle)
}

object ax {
    @JvmStatic fun c(bundle: Bundle?): g_2 = Restored(bundle)
}

object o_2 {
    @JvmStatic fun b(bundle: Bundle?): g_2 = Restored(bundle)
}
