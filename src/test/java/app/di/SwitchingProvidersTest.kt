package app.di

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.inject.DependencyProvider
import core.Cache
import factory.DialogFactory
import factory.Repository
import flags.Flags
import flags.FlagsViewModel
import module.Bridge
import module.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemedContextWrapper
import token.TokenStore

@RunWith(RobolectricTestRunner::class)
class SwitchingProvidersTest {

    private fun <T> provide(value: T) = DependencyProvider { value }

    private fun <T> factory(value: T) = object : InstanceFactory<T> {
        override fun get() = value
    }

    @Test
    fun eachIdHandsOutItsOwnClass() {
        val base = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), 0)
        assertTrue(ContextProvider(provide(base), factory(android.R.style.Theme_Material), provide(true), 0).get() is ThemedContextWrapper)
        assertEquals(ContextThemeWrapper::class.java,
            ContextProvider(provide(base), factory(android.R.style.Theme_Material), provide(false), 0).get()!!.javaClass)
        val flags = object : Flags {}
        val model = ContextProvider(provide(flags), factory(true), provide(object : DialogFactory {}), 1).get() as FlagsViewModel
        assertSame(flags, model.flags)

        val repository = object : Repository {}
        val bridge = ServiceProvider(provide(repository), provide(object : Settings {}), provide(object : TokenStore {}), 0).get() as Bridge
        assertSame(repository, bridge.repository)

        // The cache's client is made once, on first use.
        var made = 0
        val cache = ServiceProvider(DependencyProvider { ++made }, provide(true), provide(false), 1).get() as Cache
        assertEquals(0, made)
        assertEquals(1, cache.client.get())
        assertEquals(1, cache.client.get())
        assertTrue(cache.firstFlag)
    }
}
