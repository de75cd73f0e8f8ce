package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * VIP button that runs OpenLinkAction for the given activity.
 */
fun VipButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    LabeledButton(
        stringResource(R.string.vip),
        OpenLinkAction(activity)
    )
}
