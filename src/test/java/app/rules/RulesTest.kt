/*
 * Tests RuleChecker, RuleDispatcher, RuleValidator and MediaFactory in two roles: built with an
 * integer kind they validate values, and built with an event time they forward one event to a
 * PlaybackListener. The listener is a reflection proxy that logs each called method and its
 * arguments in order.
 */
package app.rules

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class RulesTest {

    private val calls = ArrayList<String>()
    private val arguments = ArrayList<Any?>()
    /**
     * Records every call in order, the method name into calls and each argument flattened into
     * arguments, which is why the one error event adds two entries.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackListener::class.java)) { _, method, args ->
        calls += method.name
        arguments.addAll(args)
        null
    } as PlaybackListener

    @Test
    fun ruleCheckerValidatesEachKindsValues() {
        assertTrue(RuleChecker(0).test("a"))
        assertFalse(RuleChecker(0).test(""))
        assertFalse(RuleChecker(2).test(-1L))
        assertFalse(RuleChecker(4).test(0.0))
        assertTrue(RuleChecker(24).test(1.0))
        assertFalse(RuleChecker(24).test(1.0001))
        assertFalse(RuleChecker(27).test(""))
        // Kind 3 checks collections through isValid: an empty list fails and a one-element list
        // passes.
        assertFalse(RuleChecker(3).isValid(emptyList<Any>()))
        assertTrue(RuleChecker(3).isValid(listOf(1)))
    }

    @Test
    fun rulesAsEventsCallTheirListener() {
        val time = PlaybackListener.EventTime(0)
        val error = Exception()
        RuleChecker(time, 0).invoke(listener)
        RuleChecker(time, 1).invoke(listener)
        RuleDispatcher(time, error, 0).invoke(listener)
        RuleValidator(time, 1).invoke(listener)
        MediaFactory(time, 0).invoke(listener)
        assertEquals(listOf("onSeekStarted", "onDrmSessionReleased", "onDrmSessionManagerError", "onDrmKeysLoaded", "onDrmKeysRestored"), calls)
        // Each event hands on the time (and the error) it was made with.
        assertEquals(listOf(time, time, time, error, time, time), arguments)
    }

    @Test
    fun ruleDispatcherChecksUnlistedKindsAsNonNegativeLongs() {
        // Kind 1 has no listed check of its own here, so a Long passes when it is zero or more and
        // fails when negative.
        assertTrue(RuleDispatcher(1).test(0L))
        assertFalse(RuleDispatcher(1).test(-5L))
        assertFalse(RuleDispatcher(8).test(""))
    }
}
