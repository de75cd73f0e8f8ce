/*
 * Composable callable for a lazy-list item that draws an AppButton labelled with the load_button
 * string, which leaves for the first main route when clicked.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import components.AppButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

class ButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke(t: LazyItemScope) {
        AppButton(
            stringResource(R.string.load_button),
            {
                // The click navigates first and only then calls loadAd.
                activity.navController.navigate("ShluguqFirstMain", NavigatePopAllLambda)
                activity.loadAd()
            }
        )
    }
}
