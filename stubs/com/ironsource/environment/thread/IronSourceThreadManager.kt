// Stand-in for the IronSource SDK's thread manager, which can't be had here: only the called members.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    /** Runs the task, then releases the latch. */
    @JvmStatic fun b(task: Runnable, latch: CountDownLatch) {
        try {
            task.run()
        } finally {
            latch.countDown()
        }
    }
}
