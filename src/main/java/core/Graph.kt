/*
 * Holds, in plain classes, what each part of the activity graph is built from, and has a factory
 * per part that takes each dependency from a javax.inject Provider, casts it to the type the
 * constructor expects and builds the part. Every value is resolved at the moment get() is called,
 * in constructor order, except the screen controller, which is passed on as a Provider and so is
 * resolved by its holder later. Two factories build one of two unrelated types, chosen by an
 * integer id given when they are made.
 */
package core

import analytics.Analytics
import crypto.CryptoService
import crypto.Picker
import event.EventBus
import event.EventChannel
import factory.Database
import factory.Dispatcher
import factory.Schedule
import factory.ScreenController
import factory.SharedPrefs
import flags.Flags
import javax.inject.Provider
import pipeline.Pipeline
import token.TokenStore

/*
 * What the activity graph builds in this package, each holding what it is built from. The screen
 * controller that some of them reach is handed in as its provider: it is built after them.
 */

class Clock

class Page(val binding: Any)

class Session(val config: Any, val settings: Any, val cache: Cache, val binding: Any, val value: Any, val timer: Any)

class SessionQueue(val session: Session)

/** The activity's timer, on the module's timer service. */
class Timer(val service: Any)

/**
 * Most parts below hold the same UserStore, which in turn holds the SessionQueue and, through it,
 * the Session.
 */
class UserStore(val page: Page, val pipeline: Pipeline, val token: TokenStore, val queue: SessionQueue, val timer: Timer)

class Syncer(val user: UserStore)

class Connection(val user: UserStore, val prefs: SharedPrefs, val binding: Any, val flag: Any)

class Worker(val user: UserStore, val binding: Any, val schedule: Schedule, val flags: Flags)

class Batch(val user: UserStore, val binding: Any, val schedule: Schedule, val flags: Flags)

class Fetcher(
    val user: UserStore,
    val dispatcher: Dispatcher,
    val channel: EventChannel,
    val bus: EventBus,
    val controller: Provider<ScreenController>,
    val flags: Flags
)

class Uploader(val user: UserStore, val channel: EventChannel, val bus: EventBus, val controller: Provider<ScreenController>)

class Stats(
    val user: UserStore,
    val dispatcher: Dispatcher,
    val controller: Provider<ScreenController>,
    val bus: EventBus,
    val session: Session,
    val clock: Clock
)

class SyncManager(
    val user: UserStore,
    val dispatcher: Dispatcher,
    val controller: Provider<ScreenController>,
    val format: Any,
    val analytics: Analytics,
    val session: Session,
    val channel: EventChannel,
    val bus: EventBus,
    val settings: Any,
    val database: Database,
    val flags: Flags
)

class AlarmHelper(val user: UserStore, val value: Any, val settings: Any, val token: TokenStore)

class Notifier(val user: UserStore, val clock: Clock)

class ShareController(val user: UserStore, val settings: Any, val prefs: Any, val crypto: CryptoService, val flags: Flags, val path: Any)

class CursorSource(val user: UserStore, val prefs: SharedPrefs, val picker: Picker, val flags: Flags)

class StateStore(val user: UserStore, val prefs: SharedPrefs, val picker: Picker, val flags: Flags)

/**
 * Resolves the provider and asserts non-null, so a provider that yields null throws
 * NullPointerException while the part is being built, at the first such argument.
 */
private fun Provider<*>.value(): Any = get()!!

/**
 * The cast is unchecked: a provider of some other type passes here and only fails when its holder
 * later calls get() and uses the result as a ScreenController.
 */
@Suppress("UNCHECKED_CAST")
private fun Provider<*>.controller() = this as Provider<ScreenController>

/**
 * Each get() builds a new Clock; InstanceHolder.INSTANCE shares one factory, not one Clock.
 */
class ClockFactory : app.di.InstanceFactory<Clock> {
    override fun get() = Clock()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ClockFactory()
    }
}

class SessionFactory(
    val config: Provider<*>, val settings: Provider<*>, val cache: Provider<*>,
    val binding: Provider<*>, val value: Provider<*>, val timer: Provider<*>
) : app.di.InstanceFactory<Session> {
    /**
     * Only the cache is cast, to Cache, so a wrong type there throws ClassCastException; the other
     * five values are stored untyped.
     */
    override fun get() = Session(config.value(), settings.value(), cache.value() as Cache, binding.value(), value.value(), timer.value())
}

class UserStoreFactory(
    val page: Provider<*>, val pipeline: Provider<*>, val token: Provider<*>, val queue: Provider<*>, val timer: Provider<*>
) : app.di.InstanceFactory<UserStore> {
    /**
     * Each of the five values is cast, so any provider of the wrong type makes get() throw
     * ClassCastException.
     */
    override fun get() =
        UserStore(page.value() as Page, pipeline.value() as Pipeline, token.value() as TokenStore, queue.value() as SessionQueue, timer.value() as Timer)
}

class FetcherFactory(
    val user: Provider<*>, val dispatcher: Provider<*>, val channel: Provider<*>,
    val bus: Provider<*>, val controller: Provider<*>, val flags: Provider<*>
) : app.di.InstanceFactory<Fetcher> {
    /**
     * The controller provider is handed over unresolved, so building a Fetcher does not build the
     * screen controller.
     */
    override fun get() = Fetcher(user.value() as UserStore, dispatcher.value() as Dispatcher, channel.value() as EventChannel,
        bus.value() as EventBus, controller.controller(), flags.value() as Flags)
}

/** Id 0 builds the batch; any other id the report. */
class BatchReportFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val fourth: Provider<*>, val id: Int) :
    app.di.InstanceFactory<T> {
    /**
     * The four providers change role with the id: for id 0 the third must give a Schedule, for any
     * other id it is passed on as the controller provider. The result is cast to T unchecked, so
     * asking for the wrong T fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Batch(first.value() as UserStore, second.value(), third.value() as Schedule, fourth.value() as Flags)
        else report.Report(first.value() as UserStore, second.value() as Dispatcher, third.controller(), fourth.value() as EventBus)) as T
}

/** Id 0 builds the uploader; any other id the state store. */
class UploadStateFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val fourth: Provider<*>, val id: Int) :
    app.di.InstanceFactory<T> {
    /**
     * With id 0 the fourth provider is the controller provider and the second must give an
     * EventChannel; with any other id the fourth must give Flags and the second SharedPrefs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Uploader(first.value() as UserStore, second.value() as EventChannel, third.value() as EventBus, fourth.controller())
        else StateStore(first.value() as UserStore, second.value() as SharedPrefs, third.value() as Picker, fourth.value() as Flags)) as T
}

class StatsFactory(
    val user: Provider<*>, val dispatcher: Provider<*>, val controller: Provider<*>,
    val bus: Provider<*>, val session: Provider<*>, val clock: Provider<*>
) : app.di.InstanceFactory<Stats> {
    /**
     * The session is resolved now, so each Stats built holds whatever Session the session provider
     * returns at that call.
     */
    override fun get() = Stats(user.value() as UserStore, dispatcher.value() as Dispatcher, controller.controller(),
        bus.value() as EventBus, session.value() as Session, clock.value() as Clock)
}

class SyncManagerFactory(
    val user: Provider<*>, val dispatcher: Provider<*>, val controller: Provider<*>, val format: Provider<*>,
    val analytics: Provider<*>, val session: Provider<*>, val channel: Provider<*>, val bus: Provider<*>,
    val settings: Provider<*>, val database: Provider<*>, val flags: Provider<*>
) : app.di.InstanceFactory<SyncManager> {
    /**
     * Eleven providers map one to one onto the constructor in this order; format and settings are
     * passed untyped, the controller as a provider.
     */
    override fun get() = SyncManager(user.value() as UserStore, dispatcher.value() as Dispatcher, controller.controller(), format.value(),
        analytics.value() as Analytics, session.value() as Session, channel.value() as EventChannel, bus.value() as EventBus,
        settings.value(), database.value() as Database, flags.value() as Flags)
}

class AlarmHelperFactory(val user: Provider<*>, val value: Provider<*>, val settings: Provider<*>, val token: Provider<*>) :
    app.di.InstanceFactory<AlarmHelper> {
    /**
     * Only the user store and the token store are cast; value and settings are passed untyped.
     */
    override fun get() = AlarmHelper(user.value() as UserStore, value.value(), settings.value(), token.value() as TokenStore)
}

class ShareControllerFactory(
    val user: Provider<*>, val settings: Provider<*>, val prefs: Provider<*>,
    val crypto: Provider<*>, val flags: Provider<*>, val path: Provider<*>
) : app.di.InstanceFactory<ShareController> {
    /**
     * The crypto provider must give a CryptoService and flags a Flags; prefs and path are passed
     * untyped, so no type check is made on them here.
     */
    override fun get() = ShareController(user.value() as UserStore, settings.value(), prefs.value(), crypto.value() as CryptoService,
        flags.value() as Flags, path.value())
}
