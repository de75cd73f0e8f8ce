/*
 * Emits WidthSpacer(47f), the largest size here; ScreenItems.versionItem wraps it.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

internal object VersionItemLambda {
  @Composable
  operator fun invoke() {
    WidthSpacer(47f)
  }
}
