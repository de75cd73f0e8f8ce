package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.screens.screenHeader
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * A reusable header item whose title is always the wallpaper string, whichever list it is placed
 * in.
 */
class TitleItemLambda(val activity: MainActivity) :
    @Composable LazyItemScope.() -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) = screenHeader(
        activity,
        stringResource(R.string.wallpaper)
    )
}
