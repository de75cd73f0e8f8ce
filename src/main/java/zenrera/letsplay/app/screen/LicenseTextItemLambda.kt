package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import theme.Fonts
import theme.TextSize

/**
 * Full-width item showing the license string in white, centered, with a 20dp inset.
 */
internal object LicenseTextItemLambda : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      val text = a.b_2.e0(R.string.lisenced, p2)
      val modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp)
      val fontFamily = Fonts.mainFont
      // Smaller base size (15 versus 25 for the version line) marks this as secondary text. It is
      // scaled the same way.
      val fontSize = TextSize.scaled(15, p2)
      c0.n_2.a(text, modifier, Color(0xFFFFFFFF), fontSize, null, null, fontFamily, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
          null, null, p2, 1573296, 0, 130480)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
