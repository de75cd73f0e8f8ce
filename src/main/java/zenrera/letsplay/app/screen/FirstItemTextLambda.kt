/*
 * Draws the first image of the given Mod as a lazy-list item, at full width less 60 dp per side,
 * with rounded 15 dp corners.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import images.AssetImage
import app.model.Mod

internal class FirstItemTextLambda(private val items: Mod) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reads imgs[0], so the Mod must hold at least one image by the time this item is
        // composed. Padding comes before aspectRatio, so the ratio applies to the padded width: on
        // a 360 dp list the image is 240 dp wide and 240 / 1.7142857 = 140 dp tall.
        AssetImage(
            items.imgs[0], modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp, vertical = 0.dp)
                .aspectRatio(1.7142857f)
                .clip(RoundedCornerShape(15.dp))
        )
    }
}
