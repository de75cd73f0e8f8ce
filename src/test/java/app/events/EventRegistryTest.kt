/*
 * Checks that the shared EventRegistry's matcher treats an event type as matching itself but not a
 * second, distinct instance.
 */
package app.events

import app.model.EventType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventRegistryTest {

    @Test
    fun defaultMatcherMatchesEqualTypesOnly() {
        val a = object : EventType {}
        val b = object : EventType {}
        assertTrue(EventRegistry.instance.matches(a, a))
        assertFalse(EventRegistry.instance.matches(a, b))
    }
}
