/*
 * Builds the wallpapers screen as a column of header, two-column lazy grid and footer over a
 * background, with one WallpaperItem for each file in the wallapers assets folder. Each item gets
 * the full name list plus its own index. A WallpapersObserver stays attached to the current
 * lifecycle owner while the screen is composed.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.ScreenFooter
import components.ScreenBackground
import app.ui.screens.ScreenHeader
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun ShowWallpapers(activity: MainActivity)
{
    // Names come back relative to the folder, and this listing runs again on every recomposition.
    val wallpapers = activity.assets.list("wallapers")!!

    ScreenBackground()

    val gridModifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()

    val verticalArrangement = Arrangement.spacedBy(20.dp)
    val horizontalArrangement = Arrangement.spacedBy(20.dp)

    val itemList: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        WallpaperItem(wallpapers, activity, index)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ScreenHeader(activity, stringResource(R.string.wallpapers))

        // The width left after 20 dp of side padding on each side and one 20 dp gap is split
        // evenly between the two columns, so 360 dp gives 150 dp per cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = gridModifier,
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement
        ) {
            items(count = wallpapers.size, itemContent = itemList)
        }

        ScreenFooter(activity)
    }

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets a fresh observer and the old one is removed on
    // dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = WallpapersObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
