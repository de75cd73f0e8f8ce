package zenrera.letsplay.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import zenrera.letsplay.app.screen.ShluguqAboutGame

// Destination content for the navigation graph
fun AboutGameRoute(activity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ShluguqAboutGame(activity)
}
