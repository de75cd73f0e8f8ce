package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.MenuButton

/**
 * Menu item that shows the help label and triggers HelpButtonAction for the activity.
 */
class HelpButtonItem(
  private val activity: MainActivity,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    // Skips only when the composer is skipping and the masked change bits equal 16.
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      MenuButton.menuButton(a.b_2.e0(R.string.help_button, p2), HelpButtonAction(activity), false, p2, 0, 4)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
