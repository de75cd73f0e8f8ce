package factory

import android.content.Context
import core.Batch
import core.Cache
import core.Connection
import core.UserStore
import core.Worker
import flags.Flags
import javax.inject.Provider
import logging.Logger

/*
 * What the activity and fragment graphs build in this package, each holding what it is built from.
 */

/** The fragment's module, handed in as it is. */
interface FragmentModule

class TaskExecutor

class Dispatcher(val context: Context, val logger: Logger, val executor: TaskExecutor)

class DatabaseConfig

class DatabaseOptions(val settings: Any, val value: Any, val config: Any, val cache: Cache)

class Database(val config: DatabaseConfig, val options: DatabaseOptions)

/** Binds the dispatcher to the screen controller, which is built after it. */
class Binding(val dispatcher: Dispatcher, val controller: Provider<ScreenController>)

class Schedule(val resource: Any, val services: Any)

class SharedPrefs(val option: Any, val binding: Any)

class FeedPresenter

class Presenter(val context: Context, val feed: FeedPresenter)

/** The screen's controller: every part of the activity it drives. */
class ScreenController(val parts: List<Any>)

/**
 * Throws a NullPointerException when a provider gives null. No part built here ever holds null.
 */
private fun Provider<*>.value(): Any = get()!!

class TaskExecutorFactory : app.di.InstanceFactory<TaskExecutor> {
    override fun get() = TaskExecutor()

    /**
     * One shared factory, but each get still makes a new TaskExecutor.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE = TaskExecutorFactory()
    }
}

class DatabaseConfigFactory : app.di.InstanceFactory<DatabaseConfig> {
    override fun get() = DatabaseConfig()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DatabaseConfigFactory()
    }
}

class DialogFactoryFactory : app.di.InstanceFactory<DialogFactory> {
    override fun get() = DialogFactory()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DialogFactoryFactory()
    }
}

class FeedPresenterFactory : app.di.InstanceFactory<FeedPresenter> {
    override fun get() = FeedPresenter()

    object InstanceHolder {
        @JvmField
        val INSTANCE = FeedPresenterFactory()
    }
}

/**
 * Each get reads all three providers and builds a new dispatcher.
 */
class DispatcherFactory(val context: Provider<*>, val logger: Provider<*>, val executor: Provider<*>) : app.di.InstanceFactory<Dispatcher> {
    override fun get() = Dispatcher(context.value() as Context, logger.value() as Logger, executor.value() as TaskExecutor)
}

/** Id 0 builds the repository, 1 the page, 2 the session queue. */
class SimpleFactory<T>(val source: Provider<*>, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * Ids other than 0 and 1 build the session queue, and then the source must give a
     * core.Session.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        0 -> Repository(source.value())
        1 -> core.Page(source.value())
        else -> core.SessionQueue(source.value() as core.Session)
    } as T
}

/** Id 0 builds the database's options, 1 the worker, 2 the connection. */
class CompositeFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val fourth: Provider<*>, val id: Int) :
    app.di.InstanceFactory<T> {
    /**
     * The four providers mean different things for each id. Ids other than 0 and 1 build the
     * connection.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        0 -> DatabaseOptions(first.value(), second.value(), third.value(), fourth.value() as Cache)
        1 -> Worker(first.value() as UserStore, second.value(), third.value() as Schedule, fourth.value() as Flags)
        else -> Connection(first.value() as UserStore, second.value() as SharedPrefs, third.value(), fourth.value())
    } as T
}

/** Id 0 builds the controller's binding; any other id the database. */
class BindingFactory<T>(val first: Provider<*>, val second: Provider<*>, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * For id 0 the second provider is kept unread, so the controller can be built after the
     * binding. Every other id reads it as DatabaseOptions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Binding(first.value() as Dispatcher, second as Provider<ScreenController>)
        else Database(first.value() as DatabaseConfig, second.value() as DatabaseOptions)) as T
}

class SharedPrefsFactory(val option: Provider<*>, val binding: Provider<*>) : app.di.InstanceFactory<SharedPrefs> {
    override fun get() = SharedPrefs(option.value(), binding.value())
}

/** Id 0 builds the presenter; any other id the fragment's request. */
class PresenterFactory<T>(val first: Provider<*>, val second: Provider<*>, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * Only id 0 reads the second provider. The request keeps it unread.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Presenter(first.value() as Context, second.value() as FeedPresenter)
        else request.Request(first.value() as FragmentModule, second as Provider<ScreenController>)) as T
}

/**
 * Reads each part provider once per get, in the given order, and builds a new controller every
 * time.
 */
class ScreenControllerFactory(vararg val parts: Provider<*>) : app.di.InstanceFactory<ScreenController> {
    override fun get() = ScreenController(parts.map { it.value() })
}
