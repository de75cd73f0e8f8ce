package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.ScreenItemButton

/**
 * Help button; the false argument is passed through to ScreenItemButton unchanged.
 */
fun FirstButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    ScreenItemButton(stringResource(R.string.help), NavigateHelpAction(activity), false)
}
