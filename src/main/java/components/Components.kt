package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import theme.appFontFamily
import theme.scaledSp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import storage.AppStorage
import zenrera.letsplay.app.MainActivity

/**
 * Full-screen background drawn behind a screen's content; the screen's column is placed over it.
 */
@Composable
fun ScreenBackground(alpha: Float = 1f) {
    // Alpha comes before background, so it fades the colour.
    Box(Modifier.fillMaxSize().alpha(alpha).background(Color(0xFF1E2A4A)))
}

/**
 * Last child of a screen's column: when ads are on, it keeps the bottom free for the banner that
 * MainActivity lays over the content.
 */
@Composable
fun ScreenFooter(activity: MainActivity) {
    // A null appData or ads counts as ads off, so no space is kept.
    if (AppStorage.appData?.ads?.enable == true) {
        // The 50 dp is kept whether or not a banner has loaded.
        Spacer(Modifier.fillMaxWidth().height(50.dp))
    }
}

/**
 * A compact button that fills the width it is given, for cards and list rows.
 */
@Composable
fun AppButton(text: String, onClick: () -> Unit) {
    // Clip comes before background and clickable, so the colour and the touch ripple follow the
    // rounded corners. Padding comes after clickable, so the padded area is tappable too.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFF8C1A))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // Kept to one line; longer text is cut.
        Text(text, color = Color.Black, fontSize = scaledSp(15), fontFamily = appFontFamily, maxLines = 1)
    }
}
