/*
 * Draws one mod-grid cell by passing its index to ModListItem inside a box with a fixed shape.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zenrera.letsplay.app.MainActivity
import app.ui.screens.ModListItem

internal class ListCellItemLambda(private val activity: MainActivity) {

    @Composable
    fun Content(item: LazyGridItemScope, index: Int) {

        // The aspect ratio is width over height, 11/23, so a cell 110 dp wide is 230 dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(11f / 23f)
        ) {
            ModListItem(activity, index)
        }
    }
}
