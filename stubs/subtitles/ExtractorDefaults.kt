// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package subtitles

import extractor.Extractor
import player.Format

class ExtractorDefaults {
    /** Stands for a format no extractor reads. */
    class UnsupportedFormatExtractor(val format: Format) : Extractor
}
