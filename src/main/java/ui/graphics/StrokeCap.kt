/*
 * Wraps a native stroke cap code in a value type that is compared and hashed by that code. Its
 * text is the cap's name, with codes outside 0 to 2 shown as Unknown.
 */
package ui.graphics

internal class StrokeCap internal constructor(val value: Int) {
    companion object {
        fun strokeCapName(nativeCap: Int): String {
            return when (nativeCap) {
                0 -> "Butt"
                1 -> "Round"
                2 -> "Square"
                else -> "Unknown"
            }
        }
    }

    override fun equals(other: Any?) = other is StrokeCap && value == other.value

    override fun hashCode(): Int {
        return value
    }

    override fun toString() = strokeCapName(value)
}
