// Stand-in for the myTarget SDK, which can't be had here: only the called members.
package com.my.target.nativeads

import com.my.target.l6

/** An app wall ad; [a] hands it its response. */
open class NativeAppwallAd {
    companion object {
        @JvmStatic fun a(ad: NativeAppwallAd?, response: l6?, error: String?) {}
    }
}
