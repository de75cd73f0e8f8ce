package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * Menu item that shows the help label and triggers HelpButtonAction for the activity.
 */
class HelpButtonItem(
  private val activity: MainActivity,
) {
  @Composable
  operator fun invoke(p1: LazyItemScope) {
    LabeledButton(stringResource(R.string.help_button), HelpButtonAction(activity))
  }
}
