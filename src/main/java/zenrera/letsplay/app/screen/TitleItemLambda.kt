/*
 * Wraps a ScreenHeader, built from the activity and the wallpaper string resource, as an invokable
 * object that a lazy list item can call with its scope.
 */
package zenrera.letsplay.app.screen

import app.ui.screens.ScreenHeader
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

class TitleItemLambda(val activity: MainActivity) {
    @Composable operator fun invoke(scope: LazyItemScope) = ScreenHeader(
        activity,
        stringResource(R.string.wallpaper)
    )
}
