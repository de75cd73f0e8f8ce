/*
 * Builds a two-view hierarchy and sets a back-pressed dispatcher owner on the parent only, then
 * pins what a0_2 and b0_2 return for the parent and for the child.
 */
package androidx.activity

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwnerLookupTest {

    @Test
    fun parentAndBackPressedOwnerAreFoundWhereTheActivityLibrarySetsThem() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val parent = FrameLayout(context)
        val child = FrameLayout(context)
        parent.addView(child)
        val owner = ComponentActivity()
        parent.setViewTreeOnBackPressedDispatcherOwner(owner)

        assertSame(parent, a0_2(child))
        // parent was never added to a view, so it has nothing above it.
        assertNull(a0_2(parent))
        assertSame(owner, b0_2(parent))
        // The result must be null for the child even though its parent holds the owner.
        assertNull(b0_2(child))
    }
}
