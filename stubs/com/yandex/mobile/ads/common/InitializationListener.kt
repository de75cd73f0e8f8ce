// Stand-in for the Yandex Mobile Ads SDK, which can't be had here: only the called members.
package com.yandex.mobile.ads.common

/** Told that the SDK finished starting. */
fun interface InitializationListener {
    fun onInitializationCompleted()
}
