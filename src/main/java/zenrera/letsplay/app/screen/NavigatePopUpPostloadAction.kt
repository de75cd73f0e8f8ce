/*
 * A navigation-options lambda that calls popUpTo(0), passed through its shared companion instance
 * when loadAppData navigates after a successful load.
 */
package zenrera.letsplay.app.screen

import androidx.navigation.NavOptionsBuilder

class NavigatePopUpPostloadAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(t: NavOptionsBuilder) = t.popUpTo(0)
    companion object { val instance: (NavOptionsBuilder) -> Unit = NavigatePopUpPostloadAction() }
}
