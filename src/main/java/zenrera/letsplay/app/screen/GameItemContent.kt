package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import repository.DataRepository

/**
 * Renders one info card per list index from the repository items.
 */
class GameItemContent(val activity: zenrera.letsplay.app.MainActivity) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        val headerContext = activity
        val scaffoldLocalImplicit = DataRepository.getInstance(headerContext)
        val refLoopMapped = scaffoldLocalImplicit.getItems().get(index)
        val ref = refLoopMapped
        ScreenInfoCard(activity, ref)
    }
}
