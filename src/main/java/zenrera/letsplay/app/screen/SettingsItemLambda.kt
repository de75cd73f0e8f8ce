/*
 * Emits WidthSpacer(20f) when invoked; ScreenItems.feedbackItem wraps this object.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

internal object SettingsItemLambda {
  @Composable
  operator fun invoke() {
    WidthSpacer(20f)
  }
}
