/*
 * Emits WidthSpacer(15f); ScreenItems.privacyItem wraps it, matching FeedbackItemLambda's size.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

internal object HelpItemLambda {
  @Composable
  operator fun invoke() {
    WidthSpacer(15f)
  }
}
