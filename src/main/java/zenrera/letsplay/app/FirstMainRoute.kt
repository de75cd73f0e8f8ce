package zenrera.letsplay.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import zenrera.letsplay.app.screen.FirstMainScreen

// Destination content for the navigation graph
fun FirstMainRoute(activity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FirstMainScreen(activity)
}
