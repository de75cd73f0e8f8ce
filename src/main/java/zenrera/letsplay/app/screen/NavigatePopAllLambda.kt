/*
 * Navigation options that pop the back stack up to destination id 0.
 */
package zenrera.letsplay.app.screen

import androidx.navigation.NavOptionsBuilder

object NavigatePopAllLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
