package app.di

import android.content.Context
import android.renderscript.RenderScript
import cleaner.Cleaner
import client.ApiClient
import core.Timer
import core.UserStore
import crypto.CryptoConfig
import crypto.CryptoService
import factory.Schedule
import javax.inject.Provider
import logging.LogSink
import logging.LogWriter
import logging.Logger
import module.AppModule
import request.Request
import request.Response
import settings.SettingsDefaults
import settings.SettingsRepository
import settings.SettingsStore
import token.TokenStore

/** What the activity graph is to its activity; nothing asks it for more. */
interface ActivityInjector

/** What the fragment graph is to its fragment; nothing asks it for more. */
interface FragmentInjector

/** The application's config bound to its settings repository and services. */
class AppBinding(val config: Any, val repository: SettingsRepository, val services: Any)

/**
 * Id 0 builds the activity's RenderScript, 1 the log sink, 2 the token store, 3 the timer and 4
 * asks the application's module for the API endpoint.
 */
class SingleFactory<T>(val source: Any, val id: Int) : InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // For id 4, source is the module itself, not a Provider, so this check must come before
        // the Provider cast below.
        if (id == 4) return (source as AppModule).endpoint() as T
        // A null from the provider throws here, before anything is built.
        val value = (source as Provider<*>).get()!!
        // Id 3 and any id outside 0 to 4 build a Timer.
        return when (id) {
            0 -> RenderScript.create(value as Context)
            1 -> LogSink(value)
            2 -> TokenStore(value)
            else -> Timer(value)
        } as T
    }
}

/** Id 0 builds the activity's logger; any other id binds the application's config. */
class TripleFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val id: Int) : InstanceFactory<T> {
    /**
     * For the logger, only the LogWriter may be null. For the binding, a null from any provider
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Logger(first.get()!!, second.get() as LogWriter?, third.get() as LogSink)
        else AppBinding(first.get()!!, second.get() as SettingsRepository, third.get()!!)) as T
}

/** Id 0 builds the fragment's response, 1 the settings repository, 2 the user's crypto config. */
class RepositoryFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val id: Int) : InstanceFactory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        0 -> Response(first.get()!!, second.get() as Request, third.get()!!)
        1 -> SettingsRepository(first.get()!!, second.get() as SettingsStore, third.get() as SettingsDefaults)
        else -> CryptoConfig(first.get() as UserStore, second.get() as CryptoService, third.get()!!)
    } as T
}

/** Id 0 builds the API client; any other id the schedule. */
class PairFactory<T>(val first: Provider<*>, val second: Provider<*>, val id: Int) : InstanceFactory<T> {
    /**
     * Any id other than 0 builds the schedule, and both of its providers must give non-null
     * values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) ApiClient(first.get() as Context, second.get()!!) else Schedule(first.get()!!, second.get()!!)) as T
}

/**
 * A null repository from the provider throws at the cast.
 */
class CleanerFactory(val repository: Provider<*>) : InstanceFactory<Cleaner> {
    override fun get() = Cleaner(repository.get() as SettingsRepository)
}
