package adapters

import android.content.Context

/** Screen facts the banner sizes depend on. */
class ScreenUtils(private val context: Context) {
    /** A tablet has a smallest width of 600 dp or more. */
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
