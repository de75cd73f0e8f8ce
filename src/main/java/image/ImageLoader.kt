/*
 * Holds the crypto module, config, flags and settings of an image loader, which the factory builds
 * anew from its four providers on each get().
 */
package image

import crypto.CryptoModule
import flags.Flags
import javax.inject.Provider

class ImageLoader(val crypto: CryptoModule, val config: Any, val flags: Flags, val settings: Any)

class ImageLoaderFactory(val crypto: Provider<*>, val config: Provider<*>, val flags: Provider<*>, val settings: Provider<*>) :
    app.di.InstanceFactory<ImageLoader> {
    override fun get() = ImageLoader(crypto.get() as CryptoModule, config.get()!!, flags.get() as Flags, settings.get()!!)
}
