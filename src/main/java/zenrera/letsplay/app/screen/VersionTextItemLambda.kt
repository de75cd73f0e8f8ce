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
 * Full-width item showing the version string in white, centered, with a 20dp horizontal inset.
 */
internal object VersionTextItemLambda : Function3<LazyItemScope, Composer?, Int, Unit> {
  override operator fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
    if ((p3 and 81) != 16 || !p2!!.skipping) {
      val text = a.b_2.e0(R.string.version, p2)
      val modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp)
      val fontFamily = Fonts.mainFont
      // Size 25 goes through TextSize.scaled, so the final size depends on the composer's scaling
      // rather than being a fixed sp value.
      val fontSize = TextSize.scaled(25, p2)
      // The trailing integers are flag arguments for this call. Keep them in step if any argument
      // before them changes.
      c0.n_2.a(text, modifier, Color(0xFFFFFFFF), fontSize, null, null, fontFamily, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
          null, null, p2, 1573296, 0, 130480)
    } else {
      p2!!.skipToGroupEnd()
    }
  }
}
