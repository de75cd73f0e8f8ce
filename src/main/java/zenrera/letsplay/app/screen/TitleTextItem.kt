/*
 * Invoking the object inside composition draws ScreenHeader for the activity, using the title
 * string resource resolved during composition.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.ScreenHeader

class TitleTextItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        ScreenHeader(activity, stringResource(R.string.title_text))
    }
}
