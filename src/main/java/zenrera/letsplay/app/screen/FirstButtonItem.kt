package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * Help button.
 */
fun FirstButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    LabeledButton(stringResource(R.string.help), NavigateHelpAction(activity))
}
