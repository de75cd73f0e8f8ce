/*
 * Holds an activity and a game, and when invoked in composition it draws that game's card through
 * showGameCard.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import app.model.Games

internal class ModItemDetailLambda(
  private val activity: MainActivity,
  private val mod: Games,
  private val changed: Int
) {
   @Composable
   fun invoke() {
      showGameCard(this.activity, mod)
   }
}
