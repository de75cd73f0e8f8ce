// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package util

/** A set of event flags. */
class FlagSet(val flags: Set<Int>)
