// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.b

import android.os.Bundle
import com.applovin.exoplayer2.Restored
import com.applovin.exoplayer2.g_2

object d_2 {
    @JvmStatic fun b(bundle: Bundle?): g_2 = Restored(bundle)
}
