package adapters

import java.util.concurrent.ConcurrentHashMap

/** The last show lifecycle event of each placement whose show was confirmed, by placement id. */
class v7_2 {
    @JvmField
    val j = ConcurrentHashMap<Int, AdShowLifecycleEvent>()
}
