/*
 * Exercises the kind-switched factories: each takes DependencyProvider arguments plus an integer
 * kind, and get() builds the object that kind selects, handing it the provided values. One
 * factory's output can feed another, as SourcePairFactory supplies the sources a MultiFactory
 * passes to the toggle handler.
 */
package app.factory

import app.data.DataIndex
import app.data.DataLoader
import app.data.DataStore
import app.handlers.HandlerContext
import app.handlers.HandlerDelegate
import app.handlers.LinkHandler
import app.handlers.LinkSource
import app.handlers.StateHandler
import app.handlers.ToggleHandler
import app.inject.DependencyProvider
import app.source.DataSource
import app.state.AppState
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FactoriesTest {

    /**
     * Wraps a fixed value in a provider so each factory receives exactly the instance the test
     * later compares by identity.
     */
    private fun <T> provide(value: T) = DependencyProvider { value }

    @Test
    fun eachFactoryBuildsItsClassFromItsProviders() {
        val state = object : AppState {}
        val link = object : LinkSource {}
        // The same SwitchProvider class with kinds 1, 0 and 2 yields three different built types,
        // so the kind alone picks the class.
        assertSame(state, (SwitchProvider(provide(state), 1).get() as StateHandler).state)
        assertSame(state, (SwitchProvider(provide(state), 0).get() as StateBinder).state)
        assertSame(link, (SwitchProvider(provide(link), 2).get() as LinkHandler).source)

        // A factory is itself a provider: a pair of sources feeds the toggle handler.
        val a = object : DataSource {}
        val b = object : DataSource {}
        val pairs = SourcePairFactory(provide(a), provide(b))
        val toggle = MultiFactory(provide(object : HandlerContext {}), pairs, provide(state), provide(true), 2).get() as ToggleHandler
        assertTrue(toggle.enabled)
        assertSame(b, toggle.sources.second)
        assertTrue(ClockProvider.Holder.INSTANCE.get() is Clock)
        val data = MultiFactory(provide(object : DataStore {}), provide(object : DataLoader {}),
            provide(object : DataIndex {}), provide(object : HandlerDelegate {}), 0)
        val controller = PairFactory(SchedulerProvider.Holder.INSTANCE, data, 1).get() as Controller
        assertTrue(controller.scheduler is Scheduler)
    }
}
