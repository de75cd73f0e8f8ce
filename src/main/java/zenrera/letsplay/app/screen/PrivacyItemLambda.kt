package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.screens.WidthSpacer

/**
 * Lazy list item that draws a 27f width spacer. The skip rule matches the other item lambdas.
 */
internal object PrivacyItemLambda : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      WidthSpacer.widthSpacer(27f, p2, 6)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
