/*
 * Joins the fragment's module, settings and token store into an input controller, built anew by
 * the factory from three providers on each get().
 */
package input

import factory.FragmentModule
import javax.inject.Provider
import token.TokenStore

class InputController(val fragment: FragmentModule, val settings: Any, val token: TokenStore)

class InputControllerFactory(val fragment: Provider<*>, val settings: Provider<*>, val token: Provider<*>) :
    app.di.InstanceFactory<InputController> {
    override fun get() = InputController(fragment.get() as FragmentModule, settings.get()!!, token.get() as TokenStore)
}
