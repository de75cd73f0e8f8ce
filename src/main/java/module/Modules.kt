package module

import logging.LogWriter
import settings.SettingsStore

/**
 * The application's module: the values the application graph's factories ask it for.
 */
interface AppModule {
    fun endpoint(): Any
    fun settingsStore(): SettingsStore
    fun config(): Any
    fun services(): Any
    fun handler(): Any
}

/**
 * The activity's module: the values the activity graph's factories ask it for, each family by the
 * factory's id. [flag] and [logConfig] answer the log writer's switch and settings.
 */
interface ActivityModule {
    /**
     * Each family takes the asking factory's id. What an id stands for is up to the module.
     */
    fun value(id: Int): Any
    fun option(id: Int): Any
    fun flag(id: Int): Any
    fun binding(id: Int): Any
    fun resource(id: Int): Any
    fun service(id: Int): Any
    fun logConfig(): LogWriter.Config
}

/** The activity's data source, handed in as it is. */
interface DataSource

/**
 * Asks the module anew on every get, with nothing cached. The cast to T is unchecked, so a wrong
 * type fails only where the result is used.
 */
class ModuleValueFactory<T>(val module: ActivityModule, val id: Int) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.value(id) as T
}

class ModuleOptionFactory<T>(val module: ActivityModule, val id: Int) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.option(id) as T
}

class ModuleFlagFactory<T>(val module: ActivityModule, val id: Int) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.flag(id) as T
}

class ModuleBindingFactory<T>(val module: ActivityModule, val id: Int) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.binding(id) as T
}

class ModuleResourceFactory<T>(val module: ActivityModule, val id: Int) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.resource(id) as T
}

/**
 * Takes no id and always hands out the module's log writer settings.
 */
class ModuleHolderFactory<T>(val module: ActivityModule) : app.di.InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = module.logConfig() as T
}

/** Id 3 asks the application's module for its settings store; the others ask the activity's module. */
class ModuleServiceFactory<T>(val module: Any, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * module must be an AppModule for id 3 and an ActivityModule for every other id, or the cast
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 3) (module as AppModule).settingsStore() else (module as ActivityModule).service(id)) as T
}

/** Id 0 asks the application's module for its config; any other id builds a session builder. */
class ConfigFactory<T>(val source: Any, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * For id 0 the source is the AppModule. Otherwise it is a provider of the fragment module,
     * read on each get.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) (source as AppModule).config()
        else request.SessionBuilder((source as javax.inject.Provider<*>).get() as factory.FragmentModule)) as T
}

/** Id 0 asks the application's module for its services; any other id builds the user's syncer. */
class ServiceFactory<T>(val source: Any, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * For id 0 the source is the AppModule. Otherwise it is a provider of the UserStore, read on
     * each get.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) (source as AppModule).services()
        else core.Syncer((source as javax.inject.Provider<*>).get() as core.UserStore)) as T
}

/** The handler of the activity's prefs option. */
class PrefsHandler(val prefs: Any)

/** Id 0 asks the application's module for its handler; any other id builds the prefs handler. */
class HandlerFactory<T>(val source: Any, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * For ids other than 0 the source is a provider whose value must not be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) (source as AppModule).handler() else PrefsHandler((source as javax.inject.Provider<*>).get()!!)) as T
}
