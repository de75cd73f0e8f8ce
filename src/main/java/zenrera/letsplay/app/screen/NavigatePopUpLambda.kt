/*
 * Navigation options that call popUpTo with id 0 before navigating.
 */
package zenrera.letsplay.app.screen

import androidx.navigation.NavOptionsBuilder

object NavigatePopUpLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
