/*
 * Holds an activity and an Info item so that invoking the object inside composition draws
 * ScreenInfoCard for that item.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import app.model.Info

class ContentUpdater(
    private val activity: MainActivity,
    private val item: Info,
) {
    @Composable
    operator fun invoke() {
        ScreenInfoCard(activity, item)
    }
}
