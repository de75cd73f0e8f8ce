package event

import core.Clock
import core.Notifier
import core.UserStore
import crypto.Picker
import flags.Flags
import image.ImageLoader
import javax.inject.Provider

class EventBus

/** The activity's event channel on the bus, bound to the controller's binding (built after it). */
class EventChannel(val bus: EventBus, val binding: Provider<*>)

class EventBusFactory : app.di.InstanceFactory<EventBus> {
    override fun get() = EventBus()

    /**
     * One shared factory, but each get still makes a new EventBus.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE = EventBusFactory()
    }
}

/** Id 0 builds the event channel, 1 the picker, 2 the notifier. */
class EventFactory<T>(val first: Provider<*>, val second: Provider<*>, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * Ids other than 0 and 1 build the notifier. The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        // The binding provider is kept unread, so the binding can be built after the channel.
        0 -> EventChannel(first.get() as EventBus, second)
        1 -> Picker(first.get() as Flags, second.get() as ImageLoader)
        else -> Notifier(first.get() as UserStore, second.get() as Clock)
    } as T
}
