// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.d

/** DRM session event listener; [a_2] dispatches its events. */
class g_2 {
    open class a_2 {
        open fun a() {}

        companion object {
            @JvmStatic fun f(dispatcher: a_2, listener: g_2) {}
            @JvmStatic fun b(dispatcher: a_2?, listener: g_2?, state: Int) {}
            @JvmStatic fun a(dispatcher: a_2?, listener: g_2?, error: Exception?) {}
            @JvmStatic fun d(dispatcher: a_2, listener: g_2) {}
        }
    }
}
