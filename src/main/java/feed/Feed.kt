/*
 * Holds nine collaborators of the feed, from the user store to the context, and builds the holder
 * through a factory.
 */
package feed

import android.content.Context
import core.Session
import core.UserStore
import event.EventBus
import factory.Database
import factory.Dispatcher
import javax.inject.Provider
import logging.Logger

class Feed(
    val user: UserStore,
    val dispatcher: Dispatcher,
    val logger: Logger,
    val handler: Any,
    val session: Session,
    val settings: Any,
    val database: Database,
    val bus: EventBus,
    val context: Context
)

class FeedFactory(
    val user: Provider<*>, val dispatcher: Provider<*>, val logger: Provider<*>, val handler: Provider<*>, val session: Provider<*>,
    val settings: Provider<*>, val database: Provider<*>, val bus: Provider<*>, val context: Provider<*>
) : app.di.InstanceFactory<Feed> {
    /**
     * Every call asks all nine providers in turn and builds a new Feed; a null handler or settings
     * throws at !!, and a wrongly typed value throws at its cast.
     */
    override fun get() = Feed(user.get() as UserStore, dispatcher.get() as Dispatcher, logger.get() as Logger, handler.get()!!,
        session.get() as Session, settings.get()!!, database.get() as Database, bus.get() as EventBus, context.get() as Context)
}
