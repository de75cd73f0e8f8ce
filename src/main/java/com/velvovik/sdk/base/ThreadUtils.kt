package com.velvovik.sdk.base

import android.os.Looper
import com.velvovik.internal.impl.CallHandler
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The two threads of the SDK: the main thread, reached through one CallHandler, and one background
 * thread on which the mediation work runs in order. The object is first used on the main thread
 * (the manager is built there), which binds the handler to the main looper.
 */
object ThreadUtils {

    /**
     * Built when the object is first touched; the class comment holds that this happens on the
     * main thread.
     */
    internal val mainHandler = CallHandler()

    private var backgroundThread: Thread? = null

    /**
     * A single thread runs tasks in submission order; as a daemon it does not keep the process
     * alive.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "CAS.AI").also {
            it.isDaemon = true
            // Recorded so that runOnBackground can tell when it is already on this thread.
            backgroundThread = it
        }
    }

    /**
     * Queues the task on the background thread, even when called from there.
     */
    fun runAsync(task: Runnable) {
        backgroundExecutor.execute(task)
    }

    /**
     * Runs the task now when already on the background thread, otherwise queues it there.
     */
    fun runOnBackground(task: Runnable) {
        // An inline run goes ahead of tasks already queued; use runAsync to keep submission order.
        if (Thread.currentThread() == backgroundThread) task.run()
        else backgroundExecutor.execute(task)
    }

    /**
     * Runs the task now when on the main thread, otherwise posts it there.
     */
    fun runOnUi(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) mainHandler.runAction(0, task)
        else mainHandler.post(task)
    }

    /**
     * Posts the task to the main thread, even when called from there.
     */
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /**
     * Runs the task on the main thread after the delay. From 1 ms on the job can be cancelled;
     * no delay returns null.
     */
    fun runDelayed(delayMillis: Int, task: Runnable): CancelableJob? {
        // A zero delay returns null, so callers must handle a missing job.
        return mainHandler.postJob(delayMillis, task)
    }

    /**
     * Calls the task on the main thread after the delay. Its result is not used.
     */
    fun postDelayed(delayMillis: Int, task: Callable<*>) {
        // The job is not returned, so this task cannot be cancelled.
        mainHandler.postJob(delayMillis, Runnable { task.call() })
    }
}
