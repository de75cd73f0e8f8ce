package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Items of the mods row around the mod cells.
 */
object GameRowItems {
    /** Space before the first mod, matching the row's 20 dp side padding. */
    val leadingItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(20.dp)) }
}
