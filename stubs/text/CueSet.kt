// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package text

/** The cues shown at one time. */
open class CueSet
