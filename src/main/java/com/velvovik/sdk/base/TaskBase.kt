package com.velvovik.sdk.base

import android.os.Handler

/**
 * A job that CallHandler runs again every period while it stays active. invoke() returning false
 * ends it; so does cancel().
 */
abstract class TaskBase : CancelableJob {

    private var handler: Handler? = null

    abstract fun invoke(): Boolean

    override fun setHandler(handler: Handler) {
        this.handler = handler
    }

    override fun run() {
        // Once cancelled or ended, the job has no handler and a late run does nothing.
        if (handler != null && !invoke()) {
            handler = null
        }
    }

    override fun cancel() {
        // Removes pending posts only from the handler that setHandler gave it.
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun isActive(): Boolean {
        return handler != null
    }
}
