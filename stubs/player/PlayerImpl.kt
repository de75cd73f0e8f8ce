// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package player

/** The player's implementation; [player] is the player its listeners are told of. */
open class PlayerImpl(val player: Player?)
