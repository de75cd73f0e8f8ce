package com.velvovik.sdk.base

import android.os.Handler

/**
 * A job posted to a handler that can be taken back. CallHandler hands it the handler it was
 * posted to, so cancel() can remove it from there.
 */
interface CancelableJob : Runnable {

    /**
     * Must be set before cancel() can remove the job from the handler.
     */
    fun setHandler(handler: Handler)

    fun cancel()

    fun isActive(): Boolean
}
