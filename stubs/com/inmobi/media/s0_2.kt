// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo

/** Keeps the app set id. */
object s0_2 {
    @JvmStatic fun a(info: AppSetIdInfo?) {}
}
