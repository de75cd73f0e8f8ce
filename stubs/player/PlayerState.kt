// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package player

/** The player's state as its listeners are told it. */
class PlayerState(val availableCommands: Any?)
