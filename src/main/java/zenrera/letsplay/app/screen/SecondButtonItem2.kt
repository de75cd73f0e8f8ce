package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.ScreenItemButton

/**
 * VIP button that runs OpenLinkAction for the given activity; the false flag matches the other
 * buttons.
 */
fun SecondButtonItem2(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    ScreenItemButton(
        stringResource(R.string.vip),
        OpenLinkAction(activity),
        false
    )
}
