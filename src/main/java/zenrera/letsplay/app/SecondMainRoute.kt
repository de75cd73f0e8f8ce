package zenrera.letsplay.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import zenrera.letsplay.app.screen.SecondMainScreen

// Destination content for the navigation graph
fun SecondMainRoute(activity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SecondMainScreen(activity)
}
