/*
 * Draws one mod entry: ModListItem for the given index inside a fixed 110 by 230 dp box, followed
 * by a full-height spacer 20 dp wide, with both placed in a Row that fills the available height.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.MainActivity
import app.ui.screens.ModListItem

class ModRowItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke(index: Int) {
        Row(modifier = Modifier.fillMaxHeight()) {
            // The fixed box size gives every entry the same footprint whatever ModListItem draws
            // inside it.
            Box(modifier = Modifier.size(110.dp, 230.dp)) {
                ModListItem(activity, index)
            }
            Spacer(Modifier.fillMaxHeight().width(20.dp))
        }
    }
}
