// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.impl

/** A download's requirements watcher; [b_2] is told when they change. */
open class fz0 {
    interface b_2 {
        fun a(watcher: fz0, requirements: Int)
    }
}
