// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e

import android.net.Uri

/** The default for [l_2.a]: the factory's own extractors. */
object b0_2 {
    @JvmStatic fun a(factory: l_2, uri: Uri, responseHeaders: Map<String, List<String>>): Array<h_2> = factory.createExtractors()
}
