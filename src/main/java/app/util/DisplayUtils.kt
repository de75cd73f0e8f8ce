/*
 * Converts dp to pixels by scaling with the system display density, then rounding.
 */
package app.util

import android.content.res.Resources

import math.MathUtils

internal object DisplayUtils {

    val displayMetrics = Resources.getSystem().displayMetrics

    fun dpToPx(dp: Int) = MathUtils.round(dp * displayMetrics.density)
}
