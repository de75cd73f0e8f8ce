/*
 * Pins the exact output of the helper calls on b_2 that write JSON pairs and that join or append
 * strings.
 */
package androidx.activity

import org.json.JSONStringer
import org.junit.Assert.assertEquals
import org.junit.Test

class HelpersTest {

    @Test
    fun keyValueWritingLeavesTheNextKeyOpen() {
        val json = JSONStringer().`object`()
        // The trailing value(5L) only fits if the call leaves the key skipafter written and still
        // waiting for its value.
        b_2.writeKeyValue(json, "skipmin", 6L, "skipafter").value(5L)
        assertEquals("{\"skipmin\":6,\"skipafter\":5}", json.endObject().toString())
    }

    @Test
    fun stringHelpersKeepTheirOrderAndBuilders() {
        assertEquals("a1b2c", b_2.concatMixed("a", 1, "b", 2, "c"))
        val builder = StringBuilder("x")
        assertEquals("x7;", b_2.appendIntAndChar(builder, 7, ';'))
        val buffer = StringBuffer()
        // buffer must receive everything up to the fourth argument, x7; then 8y, and the returned
        // builder must start over holding only z.
        val next = b_2.appendAndFlush(builder, 8, "y", buffer, "z")
        assertEquals("x7;8y", buffer.toString())
        assertEquals("z", next.toString())
        assertEquals("ab", b_2.newBuilderWith("a", "b").toString())
    }
}
