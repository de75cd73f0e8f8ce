package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.MenuButton
import model.SupportData

/**
 * Menu item that shows the support label and triggers SupportButtonAction with the given activity
 * and data.
 */
class SupportButtonItem(
  private val activity: MainActivity,
  private val data: SupportData,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      // The trailing arguments are flag values passed through to menuButton, and false is its
      // third argument.
      MenuButton.menuButton(a.b_2.e0(R.string.support_button, p2), SupportButtonAction(activity, data), false, p2, 0, 4)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
