package pipeline

import core.CursorSource
import crypto.Picker
import core.UserStore
import factory.Database
import factory.SharedPrefs
import flags.Flags
import javax.inject.Provider
import module.Bridge

/** The activity's data pipeline, bound to the controller's binding (built after it). */
class Pipeline(val binding: Provider<*>, val cache: Any, val database: Database, val bridge: Bridge)

/** Id 0 builds the pipeline; any other id the cursor source. */
class PipelineFactory<T>(val first: Provider<*>, val second: Provider<*>, val third: Provider<*>, val fourth: Provider<*>, val id: Int) :
    app.di.InstanceFactory<T> {
    /**
     * Id 0 keeps the first provider unread, so the binding can be built after the pipeline. The
     * other three are read now, and a null cache throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = (if (id == 0) Pipeline(first, second.get()!!, third.get() as Database, fourth.get() as Bridge)
        else CursorSource(first.get() as UserStore, second.get() as SharedPrefs, third.get() as Picker, fourth.get() as Flags)) as T
}
