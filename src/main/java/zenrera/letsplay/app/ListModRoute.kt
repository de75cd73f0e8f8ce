package zenrera.letsplay.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import zenrera.letsplay.app.screen.ShowListMod

// Destination content for the navigation graph
fun ListModRoute(activity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ShowListMod(activity)
}
