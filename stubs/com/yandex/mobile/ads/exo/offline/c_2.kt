// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.exo.offline

import com.yandex.mobile.ads.impl.fz0

/** The download manager; [b] takes changed requirements. */
open class c_2 {
    companion object {
        @JvmStatic fun b(manager: c_2?, watcher: fz0?, requirements: Int) {}
    }
}
