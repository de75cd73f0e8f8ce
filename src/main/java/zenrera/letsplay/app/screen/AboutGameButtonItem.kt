package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import zenrera.letsplay.app.screen.ButtonItem
import components.ContentSpacer

/**
 * Content button that opens the about-game screen, followed by a gap.
 */
class AboutGameButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        ButtonItem(stringResource(R.string.content_text), OpenAboutGameAction(activity))
        // Ten units of space below the button.
        ContentSpacer(10)
    }
}
