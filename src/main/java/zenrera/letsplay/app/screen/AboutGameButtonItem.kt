/*
 * Shows LabeledButton with the content text string paired with OpenAboutGameAction, which
 * navigates the activity's controller to ShluguqAboutGame, then adds WidthSpacer(10) after it.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

class AboutGameButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        LabeledButton(stringResource(R.string.content_text), OpenAboutGameAction(activity))
        WidthSpacer(10)
    }
}
