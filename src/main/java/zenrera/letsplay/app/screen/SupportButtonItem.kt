package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.model.Mod

/**
 * Menu item that shows the support label and launches the game of the given mod.
 */
class SupportButtonItem(
  private val activity: MainActivity,
  private val data: Mod,
) {
  @Composable
  operator fun invoke(p1: LazyItemScope) {
    LabeledButton(stringResource(R.string.support_button), LaunchRobloxAction(activity, data))
  }
}
