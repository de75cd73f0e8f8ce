package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyListItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import screens.LinkButton

/**
 * Supplies the continue button for the privacy screen, which records acceptance and navigates
 * away.
 */
internal class PrivacyButtonLambda(private val activity: MainActivity) {
    @Composable
    operator fun invoke(scope: LazyListItemScope) {
        LinkButton(
            stringResource(R.string.txt_continue),
            PrivacyAcceptAction(activity)
        )
    }
}
