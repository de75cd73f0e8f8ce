/*
 * Checks that BackKeyRecyclerView handles the back key before the input method sees it: both press
 * and release are reported as handled, but the listener runs only on release.
 */
package ui.backkey

import android.app.Activity
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackKeyRecyclerViewTest {

    @Test
    fun backGoesToTheListenerOnRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = BackKeyRecyclerView(activity, null, 0)
        activity.setContentView(list)
        // Counts listener calls; returning true from onBackClick reports the back press as
        // handled.
        var clicks = 0
        list.setOnBackClickListener(object : BackKeyFocusHelper.OnBackClickListener {
            override fun onBackClick(): Boolean {
                clicks++
                return true
            }
        })

        assertTrue(list.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(0, clicks)
        // The release is where onBackClick runs, once for this one press.
        assertTrue(list.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, clicks)
    }
}
