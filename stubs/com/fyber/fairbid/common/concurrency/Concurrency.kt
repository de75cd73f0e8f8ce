// Stand-in for the FairBid mediation core (com.fyber.fairbid.common.concurrency), which is not used here:
// a plain settable future with listeners run on an executor, the helpers the adapters call, and the timeout check.
package com.fyber.fairbid.common.concurrency

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SettableFuture<T> private constructor() : Future<T> {
    fun interface Listener<in T> {
        fun onComplete(result: T?, error: Throwable?)
    }

    private val latch = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Listener<T>, Executor>>()
    private var value: T? = null
    private var error: Throwable? = null
    private var cancelled = false

    fun set(result: T?): Boolean = complete(result, null)

    fun setException(t: Throwable): Boolean = complete(null, t)

    private fun complete(result: T?, t: Throwable?): Boolean {
        val toRun: List<Pair<Listener<T>, Executor>>
        synchronized(this) {
            if (latch.count == 0L) return false
            value = result
            error = t
            latch.countDown()
            toRun = ArrayList(listeners)
            listeners.clear()
        }
        toRun.forEach { (listener, executor) -> executor.execute { listener.onComplete(result, t) } }
        return true
    }

    fun addListener(listener: Listener<T>, executor: Executor) {
        synchronized(this) {
            if (latch.count != 0L) {
                listeners.add(listener to executor)
                return
            }
        }
        executor.execute { listener.onComplete(value, error) }
    }

    /** Runs [listener] once the future completes, whatever its outcome. */
    fun addListener(listener: Runnable, executor: Executor) = addListener(Listener<T> { _, _ -> listener.run() }, executor)

    override fun isDone(): Boolean = latch.count == 0L

    override fun isCancelled(): Boolean = cancelled

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        cancelled = setException(java.util.concurrent.CancellationException())
        return cancelled
    }

    override fun get(): T? {
        latch.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): T? {
        if (!latch.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    /**
     * After cancel(), both get() calls throw an ExecutionException wrapping the
     * CancellationException, whereas java.util.concurrent.Future has get() throw the
     * CancellationException itself.
     */
    private fun result(): T? {
        error?.let { throw ExecutionException(it) }
        return value
    }

    companion object {
        @JvmStatic
        fun <T> create(): SettableFuture<T> = SettableFuture()
    }
}

object FutureUtils {
    /** The value of a future that is done and did not fail, else the default. */
    @JvmStatic
    fun <T> getImmediately(future: SettableFuture<T>, default: T?): T? =
        if (future.isDone) runCatching { future.get() }.getOrDefault(default) ?: default else default

    /** Completes the destination as the source completes. */
    @JvmStatic
    fun <T> bind(source: SettableFuture<out T>, destination: SettableFuture<in T>, executor: Executor) {
        @Suppress("UNCHECKED_CAST")
        (source as SettableFuture<T>).addListener({ result, error ->
            if (error != null) destination.setException(error) else destination.set(result)
        }, executor)
    }
}

/** Whether a failure is a timeout, itself or as its cause. */
object a_2 {
    @JvmStatic
    fun a(t: Throwable?): Boolean = t is TimeoutException || t?.cause is TimeoutException

    /** Settles the future with the result, or with the error when there is one. */
    @JvmStatic
    fun a(future: SettableFuture<Any?>?, result: Any?, error: Throwable?) {
        if (error != null) future?.setException(error) else future?.set(result)
    }

    /** Settles the destination with the source's outcome. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(source: SettableFuture<*>, destination: SettableFuture<*>) =
        FutureUtils.bind(source as SettableFuture<Any?>, destination as SettableFuture<Any?>, Runnable::run)

    /** Counts one more of the futures done; the last one settles the result. */
    @JvmStatic
    fun a(futures: List<*>?, done: java.util.concurrent.atomic.AtomicInteger?, result: SettableFuture<*>?) {
        if (done != null && futures != null && done.incrementAndGet() == futures.size) (result as SettableFuture<Any?>?)?.set(futures)
    }
}
