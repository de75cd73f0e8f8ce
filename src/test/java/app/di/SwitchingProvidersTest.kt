/*
 * Tests two switching providers, ContextProvider and ServiceProvider, whose last argument picks
 * which object get() builds from the three providers before it. A second test wires an
 * ApplicationComponent, an ActivityComponent and a FragmentComponent from hand-written modules. It
 * checks that instances are shared across components where the graph shares them, and that objects
 * built earlier reach objects built later.
 */
package app.di

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.inject.DependencyProvider
import core.Cache
import core.Fetcher
import crypto.CryptoModule
import factory.DialogFactory
import factory.FragmentModule
import factory.Repository
import flags.Flags
import flags.FlagsViewModel
import logging.LogWriter
import module.ActivityModule
import module.AppModule
import module.Bridge
import module.DataSource
import module.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsRepository
import settings.SettingsStore
import theme.ThemedContextWrapper
import token.TokenStore

@RunWith(RobolectricTestRunner::class)
class SwitchingProvidersTest {

    /**
     * Wraps a fixed value as a DependencyProvider whose lambda returns that value on every get.
     */
    private fun <T> provide(value: T) = DependencyProvider { value }

    /**
     * Does the same for InstanceFactory, the type that ContextProvider takes as its second
     * argument.
     */
    private fun <T> factory(value: T) = object : InstanceFactory<T> {
        override fun get() = value
    }

    @Test
    fun eachIdHandsOutItsOwnClass() {
        val base = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), 0)
        // With id 0, the third provider's boolean picks the wrapper type: true gives a
        // ThemedContextWrapper and false a plain ContextThemeWrapper.
        assertTrue(ContextProvider(provide(base), factory(android.R.style.Theme_Material), provide(true), 0).get() is ThemedContextWrapper)
        assertEquals(ContextThemeWrapper::class.java,
            ContextProvider(provide(base), factory(android.R.style.Theme_Material), provide(false), 0).get()!!.javaClass)
        val flags = Flags()
        // Id 1 builds a FlagsViewModel around the first provider's Flags instance.
        val model = ContextProvider(provide(flags), factory(true), provide(DialogFactory()), 1).get() as FlagsViewModel
        assertSame(flags, model.flags)

        val repository = Repository("binding")
        // ServiceProvider id 0 yields a Bridge that holds the first provider's repository.
        val bridge = ServiceProvider(provide(repository), provide(object : Settings {}), provide(TokenStore(true)), 0).get() as Bridge
        assertSame(repository, bridge.repository)

        // The cache's client is made once, on first use.
        var made = 0
        // ++made returns the new count, so the client's value is the number of the call that built
        // it. It is 0 before the first read and 1 on both reads.
        val cache = ServiceProvider(DependencyProvider { ++made }, provide(true), provide(false), 1).get() as Cache
        assertEquals(0, made)
        assertEquals(1, cache.client.get())
        assertEquals(1, cache.client.get())
        // firstFlag carries the second provider's true.
        assertTrue(cache.firstFlag)
    }

    @Test
    fun theGraphBuildsItsComponentsAndClosesItsCycles() {
        val settingsStore = object : SettingsStore {}
        val appModule = object : AppModule {
            override fun endpoint() = "http://127.0.0.1:8089/"
            override fun settingsStore() = settingsStore
            override fun config() = "config"
            override fun services() = "services"
            override fun handler() = "handler"
        }
        val activityModule = object : ActivityModule {
            override fun value(id: Int) = "value $id"
            // option and binding answer a boolean only for id 3 and labelled strings otherwise.
            override fun option(id: Int): Any = if (id == 3) true else "option $id"
            // Flag 3 turns logging off.
            override fun flag(id: Int) = id != 3
            override fun binding(id: Int): Any = if (id == 3) true else "binding $id"
            override fun resource(id: Int) = "resource $id"
            override fun service(id: Int): Any = when (id) {
                0 -> object : Settings {}
                2 -> false
                else -> "service $id"
            }
            override fun logConfig() = object : LogWriter.Config {}
        }
        val base = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), 0)
        val application = ApplicationComponent(appModule, base)
        val activity = ApplicationComponent.ActivityComponent(application, activityModule, base, android.R.style.Theme_Material,
            object : DataSource {}, object : CryptoModule {})
        // Asking for the controller builds the parts it holds, including the fetcher at index 2
        // and a Connection at index 1.
        val controller = activity.screenController()
        val fetcher = controller.parts[2] as Fetcher
        // The fetcher was built before the controller, and reaches it through the bound delegate.
        assertSame(controller, fetcher.controller.get())
        // The dispatcher gets the themed wrapper built from base and the theme given to the
        // activity component.
        assertTrue(fetcher.dispatcher.context is ThemedContextWrapper)
        assertNull(fetcher.dispatcher.logger.writer)
        // The fetcher and the connection must hold one and the same user, so the activity
        // component hands a single user to both.
        assertSame(fetcher.user, (controller.parts[1] as core.Connection).user)
        // Likewise, the cache from cacheProvider is the very one placed in the database options.
        assertSame(activity.cacheProvider.get(), activity.database().options.cache)
        // The application's repository is a SettingsRepository around appModule's store.
        assertSame(settingsStore, (application.repository.get() as SettingsRepository).store)

        val fragmentModule = object : FragmentModule {}
        val fragment = ApplicationComponent.FragmentComponent(activity, fragmentModule)
        // A fragment's request reaches the same controller the activity built, through its
        // controller delegate.
        assertSame(controller, fragment.requestProvider.get().controller.get())
        assertSame(fragmentModule, fragment.sessionBuilder.get().fragment)
        // The view model reuses the activity's Flags, and enabled comes out true with these
        // modules.
        assertSame(activity.flagsProvider.get(), fragment.viewModelProvider.get().flags)
        assertTrue(fragment.viewModelProvider.get().enabled)
    }
}
