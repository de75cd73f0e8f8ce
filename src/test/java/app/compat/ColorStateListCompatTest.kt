/*
 * Checks that ColorStateListCompat inflates a framework color state list once per theme and
 * returns the same object on repeat calls. It also checks that it resolves a framework drawable.
 */
package app.compat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorStateListCompatTest {

    @Test
    fun colorStateListIsInflatedAndCachedPerTheme() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val first = ColorStateListCompat.createColorStateList(android.R.color.primary_text_dark, context)
        // A second call with the same context must return the identical instance, which is a cache
        // hit rather than a fresh inflate.
        assertSame(first, ColorStateListCompat.createColorStateList(android.R.color.primary_text_dark, context))
        // The cached list must still match what the platform inflates for the same theme.
        assertEquals(context.resources.getColorStateList(android.R.color.primary_text_dark, context.theme).defaultColor,
            first.defaultColor)

        val themed = android.view.ContextThemeWrapper(context, android.R.style.Theme_Material)
        // The wrapper carries a different theme, so the cache must miss and build a new list.
        assertNotSame(first, ColorStateListCompat.createColorStateList(android.R.color.primary_text_dark, themed))
        assertNotNull(ColorStateListCompat.getDrawable(context, android.R.drawable.ic_delete))
    }
}
