// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package extractor

/** Reads a media container. */
interface Extractor
