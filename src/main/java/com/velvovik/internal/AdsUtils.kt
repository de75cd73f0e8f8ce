package com.velvovik.internal

import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.impl.AdsSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helpers shared by the mediation code.
 */
internal object AdsUtils {

    /**
     * Does nothing when the view has no ViewGroup parent.
     */
    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * The load timeout of a whole waterfall for a loading mode: 25 s for the fast modes (0 and 1),
     * 50 s otherwise. A negative mode counts as 2.
     */
    fun timeoutOf(mode: Int): Int = if (mode == 0 || mode == 1) 25_000 else 50_000

    /**
     * The base of the retry back-off after a failed load, in ms.
     */
    fun retryBaseInterval(settings: AdsSettings): Int = if (settings.mediationTimeout == 0) 50_000 else 100_000

    /** Posts a JSON body: the answer of a 200, null for a 204 (nothing to say), IOException otherwise. */
    fun postJson(url: String, body: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // The connect and read steps each get 10 s.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            // The body is written as UTF-8, Kotlin's default for toByteArray, which matches the
            // header.
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Any code but 200 or 204 throws, so other 2xx answers count as failures too.
            return when (val code = connection.responseCode) {
                204 -> null
                200 -> connection.inputStream.bufferedReader().use { it.readText() }
                else -> throw IOException("HTTP $code")
            }
        } finally {
            // The connection is closed on every path, including a throw.
            connection.disconnect()
        }
    }
}
