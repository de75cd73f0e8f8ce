package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyListItemScope
import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import model.ScreenContent
import app.ui.screens.ScreenHeader

/**
 * Supplies one list item that shows the title of the given screen content as a header.
 */
internal class ScreenTextItemLambda(
    private val activity: MainActivity,
    private val model: ScreenContent,
) {
    @Composable
    operator fun invoke(scope: LazyListItemScope) {
        // Only the title is rendered here; other fields of the model are ignored.
        ScreenHeader.screenHeader(activity, model.title)

    }
}
