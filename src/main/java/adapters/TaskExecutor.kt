package adapters

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs the SDK's tasks: on its background thread, or on the main thread when asked. */
class TaskExecutor(private val background: Executor) : Executor {
    /**
     * Tasks posted here run on the main thread in the order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Plain execute always goes to the background executor, never the main thread.
     */
    override fun execute(command: Runnable) = background.execute(command)

    fun submit(task: Runnable, onMainThread: Boolean) {
        if (onMainThread) mainHandler.post(task) else background.execute(task)
    }

    companion object {
        /**
         * One single-thread executor for the whole process, made on first use. Background tasks
         * run one at a time in submission order.
         */
        private val shared by lazy { TaskExecutor(Executors.newSingleThreadExecutor()) }

        @JvmStatic
        fun getInstance(): TaskExecutor = shared
    }
}
