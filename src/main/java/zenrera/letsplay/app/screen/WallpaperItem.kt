/*
 * Draws one asset wallpaper as a tappable card with a fixed portrait aspect ratio and rounded
 * corners. A tap records the index in AppSettings and in private shared preferences, then
 * navigates to the ShluguqWallaper route.
 */
package zenrera.letsplay.app.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.screens.AppSettings
import images.AssetImage
import zenrera.letsplay.app.MainActivity

/**
 * One wallpaper of the grid; a tap stores its index and opens it on the wallpaper screen.
 */
@Composable
fun WallpaperItem(wallpapers: Array<String>, activity: MainActivity, index: Int) {
    // wallpapers[index] throws for an index outside the array.
    AssetImage(
        "file:///android_asset/wallapers/${wallpapers[index]}",
        Modifier
            .fillMaxWidth()
            .aspectRatio(0.59590316f)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                // The in-memory value is set before the preference write and the navigation, so it
                // is already current when the route opens.
                AppSettings.wallpaperIndex = index
                // commit() writes synchronously, so the stored index is saved before navigate
                // runs.
                activity.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putInt("THIS_WALLAPER_INDEX", index).commit()
                activity.navController.navigate("ShluguqWallaper")
            }
    )
}
