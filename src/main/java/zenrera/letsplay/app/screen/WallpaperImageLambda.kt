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

internal class WallpaperImageLambda(private val path: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The path is inserted as given, so it must be relative to that folder. Padding comes
        // before aspectRatio: on a 360 dp list the image is 320 dp wide and 320 / 0.59590316 ≈ 537
        // dp tall.
        AssetImage(
            "file:///android_asset/wallapers/$path", modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .aspectRatio(0.59590316f)
                .clip(RoundedCornerShape(10.dp))
        )
    }
}
