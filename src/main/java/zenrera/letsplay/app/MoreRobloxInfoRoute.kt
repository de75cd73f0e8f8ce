package zenrera.letsplay.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import zenrera.letsplay.app.screen.InfoScreen

// Destination content for the navigation graph
fun MoreRobloxInfoRoute(activity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InfoScreen(activity)
}
