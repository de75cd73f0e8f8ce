/*
 * Sends an HTTP request carrying the app package and SDK version headers on a background thread,
 * so callers never wait on the network; any failure is only logged.
 */
package adapters

import android.content.Context
import com.fyber.fairbid.internal.Logger
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** Tells the backend, in the background, that the app's user is active. */
object ActiveUserReporter {
    /**
     * A single thread, so reports run one at a time in the order report was called.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun report(url: String, context: Context, sdkVersion: String) {
        executor.execute {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.setRequestProperty("X-App-Package", context.packageName)
                connection.setRequestProperty("X-Sdk-Version", sdkVersion)
                // Reading responseCode sends the request and waits for the answer; the connection
                // is then closed and the code is discarded.
                connection.responseCode.also { connection.disconnect() }
            }.onFailure { Logger.debug("ActiveUserReporter - report failed: $it") }
        }
    }
}
