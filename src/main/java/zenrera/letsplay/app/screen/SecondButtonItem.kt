package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.ButtonItemContent
import components.widthSpacer

/**
 * Same shape as the main button item, but the label and action lead to the other-games screen.
 */
fun SecondButtonItem(activity: MainActivity): @Composable LazyItemScope.() -> Unit = {
    ButtonItemContent(stringResource(R.string.root_secondButton), OpenAnotherGamesScreenAction(activity))
    widthSpacer(10)
}
