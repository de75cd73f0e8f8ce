// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package util

object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = kotlin.math.round(value).toInt()
}
