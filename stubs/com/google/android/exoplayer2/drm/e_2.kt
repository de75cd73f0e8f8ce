// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package com.google.android.exoplayer2.drm

/** DRM session events; [a_2] is an event dispatcher. */
class e_2 {
    /** Posts a listener's event on its handler. */
    fun F(handler: android.os.Handler?, listener: Any?) {}
    fun y(handler: android.os.Handler?, listener: Any?) {}

    open class a_2 {
        /** The handler [a] the listener [b] hears events on. */
        @JvmField var a: android.os.Handler? = null
        @JvmField var b: Any? = null

        open fun a() {}
        open fun c() {}
        open fun e(error: Exception?) {}
    }
}
