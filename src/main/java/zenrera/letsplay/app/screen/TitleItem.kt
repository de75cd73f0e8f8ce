/*
 * Composable callable for a lazy-list item that draws ScreenHeader with the loadf_title string, so
 * a list can use it directly as one of its items.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.ScreenHeader

class TitleItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke(t: LazyItemScope) {
        ScreenHeader(activity, stringResource(R.string.loadf_title))
    }
}
