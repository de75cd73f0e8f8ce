// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

/** A web view bridge; its statics post the page's calls. */
open class p5_2 {
    companion object {
        @JvmStatic fun b(bridge: p5_2, script: String) {}
        @JvmStatic fun b(bridge: p5_2, name: String, value: String) {}
        @JvmStatic fun c(bridge: p5_2, name: String?, value: String?) {}
    }
}
