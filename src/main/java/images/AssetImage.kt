package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image from an address: file:///android_asset/... for the app's assets, or an http(s) URL.
 */
@Composable
fun AssetImage(path: String, modifier: Modifier = Modifier) {
    // A null description marks the image as decorative for accessibility. Crop fills the bounds
    // and cuts off the overflow.
    AsyncImage(model = path, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
