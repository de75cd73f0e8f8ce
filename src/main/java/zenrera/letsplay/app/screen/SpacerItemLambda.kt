package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.screens.LogoImage

/**
 * Lazy list item that draws the logo icon. It passes 0 as the change flags.
 */
internal object SpacerItemLambda : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      LogoImage.logoIcon(p2, 0)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
