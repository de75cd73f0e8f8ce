package sink

import java.io.EOFException
import java.io.IOException

import stream.DataBuffer
import stream.DataSink
import stream.ForwardingDataSink

/**
 * Forwards to [delegate] until the first [IOException], which is passed to [onError].
 * After that, writes are discarded and flush and close do nothing.
 */
class ErrorCatchingSink(
    delegate: DataSink, val onError: (IOException) -> Unit
) : ForwardingDataSink(delegate) {

    /**
     * Set once, never reset, so after the first failure the sink stays inert for its whole life.
     */
    var hasFailed = false

    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        if (hasFailed) {
            // Discarding still consumes the bytes, so callers that expect the source to be drained
            // see the same effect as a real write.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            // Called at most once across write, flush and close, because every path returns early
            // once the flag is set.
            onError(e)
        }
    }

    override fun flush() {
        if (hasFailed) return

        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun close() {
        // After a failure the delegate is never closed.
        if (hasFailed) return

        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }
}
