/*
 * Wraps a native stroke join code as a value that is compared and hashed by that code. toString
 * maps 0, 1 and 2 to Miter, Round and Bevel, and any other code to Unknown.
 */
package ui.graphics

/**
 * Options for the join of line segments.
 *
 */
internal class StrokeJoin internal constructor(val value: Int) {
    override fun equals(other: Any?) = other is StrokeJoin && value == other.value

    override fun hashCode(): Int {
        return value
    }

    override fun toString() = strokeJoinName(value)

    companion object {
        fun strokeJoinName(nativeJoin: Int): String {
            return when (nativeJoin) {
                0 -> "Miter"
                1 -> "Round"
                2 -> "Bevel"
                else -> "Unknown"
            }
        }
    }
}
