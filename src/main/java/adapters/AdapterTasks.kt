package adapters

/** An adapter's task that runs once it is due; androidx.activity.e_2 (kind 12) runs it then. */
class ScheduledAdapterTask(private val task: Runnable) {
    companion object {
        /**
         * Runs the task at once, on the caller's thread.
         */
        @JvmStatic
        fun execute(scheduled: ScheduledAdapterTask) = scheduled.task.run()
    }
}

/** An adapter's task put off until the adapter can take it; androidx.activity.e_2 (kind 13) runs it then. */
class DeferredAdapterTask(private val task: Runnable) {
    companion object {
        /**
         * Like the scheduled task, runs it at once on the caller's thread.
         */
        @JvmStatic
        fun execute(deferred: DeferredAdapterTask) = deferred.task.run()
    }
}
