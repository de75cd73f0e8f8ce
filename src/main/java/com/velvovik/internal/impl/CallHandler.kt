/*
 * Runs posted Runnables on this Handler, contains their errors, and re-posts repeating tasks.
 * postJob schedules a message for the current uptime plus the delay, storing the delay in arg1.
 * dispatchMessage reads arg1 back, and runAction posts the same task again while it stays active.
 * Callers get a CancelableJob handle: either the action itself or a HandlerJob that holds a plain
 * Runnable weakly.
 */
package com.velvovik.internal.impl

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import app.util.WeakReferenceDelegate
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.CancelableJob
import com.velvovik.sdk.base.TaskBase

internal class CallHandler : Handler() {

    /**
     * Only a TaskBase that is still active after running, with a delay above 5 ms, is re-posted.
     * Errors are rethrown only in strict mode and are otherwise logged, and a failure while
     * logging is swallowed.
     */
    fun runAction(delay: Int, action: Runnable) {
        try {
            action.run()
            if (delay > 5 && action is TaskBase && action.isActive()) {
                postJob(delay, action)
            }
        } catch (e: Throwable) {
            if (SdkServices.strictMode) throw e
            try {
                Log.e("CAS.AI", "CallHandler: ${e.javaClass.name}", e)
            } catch (ignore: Throwable) {
            }
        }
    }

    fun postJob(delay: Int, action: Runnable): CancelableJob? {
        // Without a delay no handle is returned, so the caller cannot cancel it; on the handler's
        // own thread the action runs inline instead of posting.
        if (delay < 1) {
            if (Looper.myLooper() == looper) runAction(0, action)
            else post(action)
            return null
        }

        // Setting the action as the message callback is what lets dispatchMessage find and run it.
        val msg = Message.obtain(this, action)
        val job = if (action is CancelableJob) {
            action.setHandler(this)
            action
        } else {
            HandlerJob(this, action)
        }
        // arg1 carries the delay, for example 1000, so each dispatch re-posts the task with that
        // same delay.
        msg.arg1 = delay

        try {
            if (sendMessageAtTime(msg, SystemClock.uptimeMillis() + delay)) {
                return job
            }

            Log.e("CAS.AI", "CallHandler send job failed. See warnings for information.")
        } catch (e: IllegalStateException) {
            Log.e("CAS.AI", "CallHandler send job failed: ${e.javaClass.name}", e)
        }

        return null
    }

    override fun dispatchMessage(msg: Message) {
        // Messages without a callback are dropped.
        val message = msg.callback ?: return
        runAction(msg.arg1, message)
    }

    private class HandlerJob(
        private var handler: Handler?,
        work: Runnable
    ) : CancelableJob {

        /**
         * Held weakly, so once the work is collected, isActive is false and run does nothing.
         */
        private var work: Runnable? by WeakReferenceDelegate(work)

        override fun setHandler(handler: Handler) {
            this.handler = handler
        }

        override fun cancel() {
            val job = work
            if (job != null) {
                // The message callback is the wrapped Runnable, not this job, so removing by that
                // Runnable clears the pending post.
                handler?.removeCallbacks(job)
                work = null
            }
            handler = null
        }

        override fun isActive(): Boolean {
            return work != null && handler != null
        }

        override fun run() {
            work?.run()
        }
    }
}
