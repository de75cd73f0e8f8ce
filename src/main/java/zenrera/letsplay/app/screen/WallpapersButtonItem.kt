package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

/**
 * Button to the wallpapers route; its label string is named txt_help_button but reads "Wallpapers".
 */
internal class WallpapersButtonItem(private val activity: MainActivity) {
    /**
     * The scope argument is not used. The spacer is emitted in the same item as the button, so
     * both scroll together.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LabeledButton(
            stringResource(R.string.txt_help_button),
            NavigateWallpapersAction(activity)
        )
        // A large trailing gap of 46 follows the button.
        WidthSpacer(46f)
    }
}
