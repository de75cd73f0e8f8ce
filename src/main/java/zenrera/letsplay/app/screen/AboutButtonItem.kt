/*
 * Shows LabeledButton with the app description string paired with NavigateMainAction for the
 * activity, followed by WidthSpacer(10); invoking the object inside composition draws both.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

class AboutButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        LabeledButton(
            stringResource(R.string.app_description),
            NavigateMainAction(activity)
        )
        WidthSpacer(10)
    }
}
