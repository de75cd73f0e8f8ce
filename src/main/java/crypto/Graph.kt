package crypto

import analytics.Analytics
import analytics.Reporter
import factory.FragmentModule
import factory.ScreenController
import flags.Flags
import image.ImageLoader
import javax.inject.Provider
import media.MediaLibrary

/** The activity's crypto module, handed in as it is. */
interface CryptoModule

/**
 * Built by CryptoFactory id 0 from the flags and image loader it is given; each get makes a new
 * one.
 */
class CryptoService(val flags: Flags, val images: ImageLoader)

class Picker(val flags: Flags, val images: ImageLoader)

/** Binds the fragment to the screen controller. */
class ControllerBinding(val fragment: FragmentModule, val controller: Provider<ScreenController>)

/** Id 0 builds the crypto service, 1 the reporter, 2 the media library, 3 the fragment's controller binding. */
class CryptoFactory<T>(val first: Provider<*>, val second: Provider<*>, val id: Int) : app.di.InstanceFactory<T> {
    /**
     * Any id other than 0, 1 or 2 builds the controller binding. The cast to T is unchecked, so a
     * mismatched id fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        0 -> CryptoService(first.get() as Flags, second.get() as ImageLoader)
        // first.get()!! throws a NullPointerException when the first provider gives null.
        1 -> Reporter(first.get()!!, second.get() as Analytics)
        2 -> MediaLibrary(first.get()!!, second.get() as Flags)
        else -> ControllerBinding(first.get() as FragmentModule, second as Provider<ScreenController>)
    } as T
}

/** The user's crypto settings: the crypto service under the activity's config. */
class CryptoConfig(val user: core.UserStore, val crypto: CryptoService, val config: Any)
