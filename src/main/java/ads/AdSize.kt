package ads

import android.content.Context

/**
 * A banner size in dp. Mode 0 is a fixed size, 2 an adaptive banner as wide as the screen and 3
 * an inline adaptive banner with a maximum height.
 */
data class AdSize(val width: Int, val height: Int, val mode: Int) {

    fun widthPixels(context: Context): Int = toPixels(context, width)

    fun heightPixels(context: Context): Int = toPixels(context, height)

    private fun toPixels(context: Context, dp: Int): Int {
        // Rounds to the nearest pixel: 50 dp at density 2.625 is 131.25, plus 0.5 gives 131 px.
        return (dp * context.resources.displayMetrics.density + .5f).toInt()
    }

    override fun toString(): String = "(${width}x$height)"

    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val DEFAULT = AdSize(320, 50, 0)

        /**
         * Same size as DEFAULT, but mode 2 makes it adaptive.
         */
        @JvmField
        val FLEXIBLE = AdSize(320, 50, 2)
    }
}
