/*
 * Builds a lazy-list item containing an exit button that finishes the given activity, then a
 * spacer.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

/**
 * The button and spacer are composed only when a list invokes this lambda.
 */
fun ExitButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    LabeledButton(text = stringResource(R.string.exit), onClick = {
        activity.finish()
    })
    WidthSpacer(20)
}
