/*
 * Builds the app's navigation graph from string routes, starting at "ShluguqPreload". One
 * controller is kept across recompositions and stored on the activity, so code holding the
 * activity can navigate. Every screen receives that same activity.
 */
package zenrera.letsplay.app

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import zenrera.letsplay.app.screen.FinishScreen
import zenrera.letsplay.app.screen.PpScreen
import zenrera.letsplay.app.screen.MainScreen
import zenrera.letsplay.app.screen.ModAttScreen
import zenrera.letsplay.app.screen.ShluguqHelp
import zenrera.letsplay.app.screen.ShowLoadScreen
import zenrera.letsplay.app.screen.WallpaperScreen
import zenrera.letsplay.app.screen.showAnotherGames
import zenrera.letsplay.app.screen.showMod
import zenrera.letsplay.app.screen.showPrePostLoad

@Composable
fun AppNavHost(activity: MainActivity){

    val navController = rememberNavController()
    // This runs on every recomposition, but rememberNavController returns the same instance, so
    // the activity field keeps pointing at the live controller.
    activity.navController = navController

    NavHost(
        navController = navController,
        startDestination = "ShluguqPreload"
    ) {
        composable("ShluguqPreload") { showPrePostLoad(activity)}
        composable("ShluguqPp") { PpScreen(activity)}
        composable("ShluguqLoad") { ShowLoadScreen(activity)}
        // Shares its composable with the preload route and differs only in passing true.
        composable("ShluguqPostload") { showPrePostLoad(activity, true) }
        composable("ShluguqMain") { MainScreen(activity) }
        composable("ShluguqMod") { showMod(activity) }
        composable("ShluguqModAtt") { ModAttScreen(activity) }
        composable("ShluguqHelp") { ShluguqHelp(activity) }
        composable("ShluguqFinish") { FinishScreen(activity) }

        // These Route functions run while the graph is built, and each returns the content lambda
        // for its destination.
        composable("ShluguqListMod", content = ListModRoute(activity))
        composable("ShluguqFirstMain", content = FirstMainRoute(activity))
        composable("ShluguqSecondMain", content = SecondMainRoute(activity))
        composable("ShluguqAboutGame", content = AboutGameRoute(activity))
        composable("ShluguqMore", content = MoreRoute(activity))
        composable("ShluguqMoreRobloxInfo", content = MoreRobloxInfoRoute(activity))
        composable("ShluguqWallapers", content = WallpapersRoute(activity))
        // Differs from "ShluguqWallapers" only by the trailing s, so each route is a separate
        // destination.
        composable("ShluguqWallaper") { WallpaperScreen(activity) }

        composable("ShluguqAnotherGames") { showAnotherGames(activity)}
    }

}
