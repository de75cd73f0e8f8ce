// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package formats

import extractor.Extractor

/** Reads a media container of a fixed format, with its flags. */
class FormatExtractor(val flags: Int) : Extractor

/** Reads a media stream of its own format. */
class StreamExtractor : Extractor
