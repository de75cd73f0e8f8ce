/*
 * Shows LogoImage when invoked; ScreenItems.settingsItem wraps this object, despite the name.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import app.ui.screens.LogoImage

internal object LogoItemLambda {
  @Composable
  operator fun invoke() {
    LogoImage()
  }
}
