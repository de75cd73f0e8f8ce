package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * Menu item that shows the policy label and triggers OpenPolicyAction for the activity.
 */
class PolicyButtonItem(
  private val activity: MainActivity,
) {
  /**
   * The scope argument is not used. It only matches the call made from inside a lazy item block.
   */
  @Composable
  operator fun invoke(p1: LazyItemScope) {
    // A new OpenPolicyAction is built each time this item composes.
    LabeledButton(stringResource(R.string.help_button), OpenPolicyAction(activity))
  }
}
