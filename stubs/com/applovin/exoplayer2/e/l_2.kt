// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.e

import android.net.Uri

/** Makes the extractors to try for a media. */
interface l_2 {
    fun a(uri: Uri, responseHeaders: Map<String, List<String>>): Array<h_2>
    fun createExtractors(): Array<h_2>
}
