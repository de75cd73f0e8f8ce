/*
 * Renders a button labeled with the txt_continue string. Its action is PrivacyAcceptAction, which
 * stores the acceptance flag and then navigates to the load route.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

internal class PrivacyButtonLambda(private val activity: MainActivity) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LabeledButton(
            stringResource(R.string.txt_continue),
            PrivacyAcceptAction(activity)
        )
    }
}
