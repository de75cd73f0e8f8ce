package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import zenrera.letsplay.app.screen.ButtonItem
import components.ContentSpacer

/**
 * Draws the description button followed by a fixed gap.
 */
class AboutButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        // The label is read from resources at composition, so it follows the current locale.
        ButtonItem(
            stringResource(R.string.app_description),
            AboutButtonAction(activity)
        )
        // Ten units of space below the button before the next item.
        ContentSpacer(10)
    }
}
