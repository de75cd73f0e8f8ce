// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.impl

/** A request's response. */
open class zc0
