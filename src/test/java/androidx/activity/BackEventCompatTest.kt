/*
 * Drives one back gesture through an OnBackPressedDispatcher that has a single enabled callback. A
 * started event is built from a platform BackEvent, then a progressed event is built from raw
 * values, then the press is sent. The test checks that the callback saw both events in dispatch
 * order and handled the press.
 */
package androidx.activity

import android.window.BackEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackEventCompatTest {

    @Test
    fun backGestureReachesTheCallbackThroughTheActivityLibrary() {
        val seen = ArrayList<BackEventCompat>()
        // handled stays false unless handleOnBackPressed runs, so the first assertion proves
        // onBackPressed reached the callback.
        var handled = false
        val dispatcher = OnBackPressedDispatcher()
        dispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackStarted(backEvent: BackEventCompat) { seen += backEvent }
            override fun handleOnBackProgressed(backEvent: BackEventCompat) { seen += backEvent }
            override fun handleOnBackPressed() { handled = true }
        })

        dispatcher.dispatchOnBackStarted(BackEventCompat(BackEvent(1f, 2f, 0.25f, BackEvent.EDGE_RIGHT)))
        dispatcher.dispatchOnBackProgressed(BackEventCompat(3f, 4f, 0.5f, BackEvent.EDGE_LEFT))
        dispatcher.onBackPressed()

        assertTrue(handled)
        // seen[0] is the started event, because the callback appends in dispatch order, and its
        // text shows the platform event's values carried into the compat object.
        assertEquals("BackEventCompat{touchX=1.0, touchY=2.0, progress=0.25, swipeEdge=1}", seen[0].toString())
        assertEquals(0.5f, seen[1].progress)
    }
}
