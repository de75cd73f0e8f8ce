/*
 * Checks ErrorCatchingSink over a sink that always throws: the first write's IOException reaches
 * the callback once, and every later write, flush and close is swallowed without another report.
 */
package sink

import okio.Buffer
import okio.Sink
import okio.Timeout
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCatchingSinkTest {

    @Test
    fun firstFailureIsReportedOnceThenWritesAreDiscarded() {
        var writes = 0
        val failing = object : Sink {
            override fun write(source: Buffer, byteCount: Long) {
                writes++
                throw IOException("disk full")
            }
            override fun flush() = throw IOException("flush")
            override fun close() = throw IOException("close")
            override fun timeout() = Timeout.NONE
        }
        val errors = mutableListOf<String?>()
        val sink = ErrorCatchingSink(failing) { errors += it.message }

        sink.write(Buffer().writeUtf8("one"), 3)
        val second = Buffer().writeUtf8("two")
        sink.write(second, 3)
        sink.flush()
        sink.close()

        assertEquals(listOf("disk full"), errors)
        assertEquals(1, writes)
        // The second write never reaches the delegate yet still drains its buffer, so callers see
        // the bytes as written.
        assertEquals(0L, second.size)
    }
}
