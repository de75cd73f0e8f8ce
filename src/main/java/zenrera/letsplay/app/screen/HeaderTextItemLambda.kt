/*
 * Draws a lazy-list header row that shows the show_moves string resource through ScreenHeader. The
 * item scope parameter is never read.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.ScreenHeader

internal class HeaderTextItemLambda(private val activity: MainActivity) {
    @Composable
    fun Content(item: LazyItemScope) {

        val text = stringResource(R.string.show_moves)
        ScreenHeader(activity, text)
    }
}
