/*
 * A navigation-options lambda that calls popUpTo(0); the companion keeps one shared instance to
 * pass to navigate calls.
 */
package zenrera.letsplay.app.screen

import androidx.navigation.NavOptionsBuilder

class NavigatePopUpFirstAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(t: NavOptionsBuilder) = t.popUpTo(0)
    companion object { val instance: (NavOptionsBuilder) -> Unit = NavigatePopUpFirstAction() }
}
