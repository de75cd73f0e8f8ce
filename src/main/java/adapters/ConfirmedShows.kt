package adapters

import java.util.concurrent.ConcurrentHashMap

/** The last show lifecycle event of each placement whose show was confirmed, by placement id. */
class ConfirmedShows {
    /**
     * A new event for a placement replaces its older one.
     */
    @JvmField
    val lastEvents = ConcurrentHashMap<Int, AdShowLifecycleEvent>()
}
