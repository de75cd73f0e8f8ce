// Stand-in for the Yandex Mobile Ads SDK's repackaged DRM session events (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.exo.drm

class f_2 {
    /** The event dispatcher; its static members are the events it posts. */
    class a_2 {
        companion object {
            @JvmStatic
            fun b(dispatcher: a_2?, listener: f_2?, state: Int) {
            }

            @JvmStatic
            fun f(dispatcher: a_2?, listener: f_2?) {
            }

            @JvmStatic
            fun e(dispatcher: a_2, listener: f_2) {
            }

            @JvmStatic
            fun c(dispatcher: a_2?, listener: f_2?, error: Exception?) {
            }
        }
    }
}
