/*
 * Renders a screen header titled by the txt_shlg_help string and passes the activity to
 * ScreenHeader; the item scope is ignored.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.ScreenHeader

internal class HelpTextLambda(private val activity: MainActivity) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ScreenHeader(
            activity, stringResource(R.string.txt_shlg_help)
        )
    }
}
