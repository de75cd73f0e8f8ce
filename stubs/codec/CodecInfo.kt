// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package codec

/** A media codec's name. */
class CodecInfo(val name: String)
