// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package text

import extractor.Extractor
import player.Format

/** A subtitle decoder for one format. */
class SubtitleDecoder(val format: Format)

/** Makes subtitle decoders; [DEFAULT] knows none of the formats here. */
open class SubtitleDecoderFactory {
    /**
     * Always false here; ExoPlayer's DEFAULT accepts formats such as WebVTT and TTML.
     */
    open fun supportsFormat(format: Format): Boolean = false

    open fun createDecoder(format: Format) = SubtitleDecoder(format)

    companion object {
        @JvmField
        val DEFAULT = SubtitleDecoderFactory()
    }
}

/** Reads subtitles of a format with its decoder. */
class SubtitleExtractor(val decoder: SubtitleDecoder, val format: Format) : Extractor
