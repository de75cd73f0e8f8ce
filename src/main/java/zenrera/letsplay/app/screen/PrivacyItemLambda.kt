/*
 * Emits WidthSpacer(27f) when invoked; ScreenItems.licenseTextItem wraps this object.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

internal object PrivacyItemLambda {
  @Composable
  operator fun invoke() {
    WidthSpacer(27f)
  }
}
