package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import models.ModInfo

/**
 * Wraps an info card for one mod item so it can be invoked as content.
 */
class ContentUpdater(
    private val activity: MainActivity,
    private val item: ModInfo,
) {
    @Composable
    operator fun invoke() {
        // Passes the activity and item straight through.
        InfoCard(activity, item)
    }
}
