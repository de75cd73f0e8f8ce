// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package codec

/** Codec selection; a [ScoreProvider] ranks codecs. */
object CodecUtil {
    interface ScoreProvider {
        fun getScore(info: Any?): Int
    }

    /** The MIME type a format may also be decoded as (none here). */
    @JvmStatic fun alternativeMimeType(format: player.Format): String? = null
}
