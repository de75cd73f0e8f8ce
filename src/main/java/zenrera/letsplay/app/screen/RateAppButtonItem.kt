/*
 * List item that shows a button labelled with the rate_app string and passes RateAppAction as the
 * action for that button.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

@Composable
fun LazyItemScope.RateAppButtonItem(activity: MainActivity) {
    LabeledButton(stringResource(R.string.rate_app), RateAppAction(activity))
}
