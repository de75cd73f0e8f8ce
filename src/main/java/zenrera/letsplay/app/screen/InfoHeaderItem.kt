package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.screens.ScreenHeader
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/** Header of the news screen. */
fun InfoHeaderItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    ScreenHeader(activity, stringResource(R.string.txt_more_roblox_news))
}
