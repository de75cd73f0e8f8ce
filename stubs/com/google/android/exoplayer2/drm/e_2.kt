// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package com.google.android.exoplayer2.drm

/** DRM session events; [a_2] is an event dispatcher. */
class e_2 {
    open class a_2 {
        open fun a() {}
        open fun c() {}
    }
}
