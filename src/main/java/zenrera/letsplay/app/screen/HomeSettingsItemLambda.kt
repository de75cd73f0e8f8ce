/*
 * Renders a labeled button whose action is a MoreRobloxInfoNavigation built from the activity,
 * followed by a WidthSpacer of 10f.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

internal class HomeSettingsItemLambda(private val activity: MainActivity) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The action object is not remembered, so each recomposition builds a new one.
        LabeledButton(
            stringResource(R.string.txt_more_roblox_news),
            MoreRobloxInfoNavigation(activity)
        )
        WidthSpacer(10f)
    }
}
