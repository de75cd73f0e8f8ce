/*
 * Renders the entry at index as a ScreenInfoCard, looking the item up in DataRepository on every
 * composition of this call; index must be a valid position in getItems().
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import repository.DataRepository

class InfoItemContent(val activity: zenrera.letsplay.app.MainActivity) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        ScreenInfoCard(activity, DataRepository.getInstance(activity).getItems().get(index))
    }
}
