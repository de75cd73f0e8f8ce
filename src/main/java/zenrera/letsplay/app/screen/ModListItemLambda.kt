package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import model.GameItem
import repository.ModRepository

internal class ModListItemLambda(private val activity: MainActivity) {

    @Composable
    fun Content(item: LazyItemScope, index: Int) {
        // The repository is fetched again on every recomposition, and the index must be below the
        // size of its item list.
        val repository: ModRepository = ModRepository.getInstance(activity)
        val mod: GameItem = repository.items()[index]

        showGameCard(activity, mod)
    }
}
