// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package com.google.android.exoplayer2.drm

import android.os.Looper

/** The DRM session manager: [p] prepared count, [t] playback looper, [n] its pre-acquired references. */
open class b_2 {
    @JvmField var p = 0
    @JvmField var t: Looper? = null
    @JvmField val n = HashSet<d_2>()

    open fun e(looper: Looper, eventDispatcher: Any?, format: j7.j0_2, placeholder: Boolean): Any? = null

    /** A pre-acquired session reference. */
    class d_2(@JvmField val `this$0`: b_2, @JvmField val c: Any?) {
        @JvmField var d: Any? = null
        @JvmField var e = false
    }
}
