// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package extractor

import android.net.Uri

/** Makes the extractors to try for a media; implementers give one of the two names, which call each other. */
interface ExtractorsFactory {
    @Suppress("UNCHECKED_CAST")
    fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> =
        getExtractors(uri, responseHeaders as Map<String?, List<String?>?>)

    @Suppress("UNCHECKED_CAST")
    fun getExtractors(uri: Uri?, responseHeaders: Map<String?, List<String?>?>?): Array<Extractor> =
        createExtractors(uri ?: Uri.EMPTY, (responseHeaders ?: emptyMap<String, List<String>>()) as Map<String, List<String>>)
}
