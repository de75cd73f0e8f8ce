// Stand-in for ExoPlayer's and WorkManager's internals under their renamed names, whose published classes keep these members private: only the called members.
package analytics

import app.rules.PlaybackListener
import util.ListenerList

/** The analytics collector: events are queued for each listener and handed on when flushed. */
open class EventCollector {
    val listeners = Listeners()

    open fun currentEventTime(): PlaybackListener.EventTime = PlaybackListener.EventTime(System.currentTimeMillis())

    /**
     * This only queues, ignoring eventTime and eventId, unlike ExoPlayer, which flushes at once.
     */
    fun sendEvent(eventTime: PlaybackListener.EventTime, eventId: Int, event: ListenerList.Event) {
        listeners.queue += event
    }

    class Listeners {
        val all = ArrayList<PlaybackListener>()
        val queue = ArrayList<ListenerList.Event>()

        fun flushEvents() {
            val events = ArrayList(queue)
            queue.clear()
            for (event in events) for (listener in all) event.invoke(listener)
        }
    }
}
