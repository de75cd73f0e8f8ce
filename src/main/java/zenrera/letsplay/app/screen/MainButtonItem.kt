/*
 * Returns a list-item lambda that shows a LabeledButton with the root_main_button text, wired to
 * OpenMoreScreenAction(activity), then a WidthSpacer of 10.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

fun MainButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    LabeledButton(stringResource(R.string.root_main_button), OpenMoreScreenAction(activity))
    WidthSpacer(10)
}
