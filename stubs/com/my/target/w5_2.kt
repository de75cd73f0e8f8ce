// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

import com.my.target.nativeads.banners.NativeBanner

/** Sends a native banner's stat. */
object w5_2 {
    @JvmStatic fun a(url: String?, banner: NativeBanner?, context: android.content.Context?) {}
}
