// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package codec

/** A media codec: its name, the MIME type it decodes and the formats it supports. */
class CodecInfo(val name: String, val mimeType: String? = null, private val supports: (player.Format) -> Boolean = { false }) {
    fun isFormatSupported(format: player.Format, strict: Boolean): Boolean = supports(format)
}
