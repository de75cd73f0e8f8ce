/*
 * Draws one lazy-list row as a game card, picking the game from the repository by the row's index.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import app.model.Games
import repository.DataRepository

internal class GameListItemLambda(private val activity: MainActivity) {

    @Composable
    fun Content(item: LazyItemScope, index: Int) {
        val repository: DataRepository = DataRepository.getInstance(activity)
        // The row index selects the game directly, so it must fall within repository.games.
        val mod: Games = repository.games[index]

        showGameCard(activity, mod)
    }
}
