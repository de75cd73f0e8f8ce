// Stand-in for the Chartboost SDK, which can't be had here: only the called members. (obfuscated internals)
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback

/** Posts an ad's event to its callback. */
object d_2 {
    @JvmStatic fun a(callback: AdCallback?, ad: Ad?, location: String?) {}
}
