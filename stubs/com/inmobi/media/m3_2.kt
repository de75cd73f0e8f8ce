// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

object m3_2 {
    @JvmStatic fun a(insets: android.view.WindowInsets, context: android.content.Context) {}
}
