/*
 * Provides a main-looper Handler and tests whether the current thread is main.
 */
package app.util

import android.os.Handler
import android.os.Looper

internal object MainThreadUtils {

    val mainHandler = Handler(Looper.getMainLooper())

    fun isMainThread() = Thread.currentThread() == Looper.getMainLooper().thread
}
