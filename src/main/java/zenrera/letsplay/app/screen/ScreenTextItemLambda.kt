/*
 * Renders a screen header titled with the model's name rather than a string resource, and passes
 * the activity to ScreenHeader.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import zenrera.letsplay.app.MainActivity
import app.model.Mod
import app.ui.screens.ScreenHeader

internal class ScreenTextItemLambda(
    private val activity: MainActivity,
    private val model: Mod,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ScreenHeader(activity, model.name)

    }
}
