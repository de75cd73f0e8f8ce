/*
 * Runs under Robolectric with the xhdpi qualifier, so the system density is 2 and a dp value
 * doubles in pixels; it also checks that the JSON wrappers render compact text and that
 * main-thread detection tells the test thread from a worker.
 */
package app.util

import android.content.res.Resources
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    @Test
    @Config(qualifiers = "xhdpi")
    fun displayJsonAndMainThread() {
        assertEquals(2f, Resources.getSystem().displayMetrics.density)
        assertEquals(32, DisplayUtils.dpToPx(16))
        assertEquals("[1,\"a\"]", JsonArrayValue(JSONArray().put(1).put("a")).f())
        assertEquals("{\"k\":true}", JsonObjectValue(JSONObject().put("k", true)).f())
        assertTrue(MainThreadUtils.isMainThread())
        var other = true
        // join() waits for the worker thread, so its write to other is visible before the
        // assertion reads it.
        Thread { other = MainThreadUtils.isMainThread() }.apply { start(); join() }
        assertFalse(other)
    }
}
