// Stand-in for the myTarget SDK (com.my.target.nativeads), which can't be had here: only the called members.
package com.my.target.nativeads

/** Loads native banners; its static is told a section's response. */
class NativeBannerAdLoader {
    companion object {
        @JvmStatic
        fun a(loader: NativeBannerAdLoader?, section: com.my.target.l_2?, response: com.my.target.b6_2?, error: String?) {}
    }
}
