/*
 * Function object that, when invoked, navigates the activity's nav controller to the route spelled
 * ShluguqWallapers.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

internal class NavigateWallpapersAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("ShluguqWallapers")
    }
}
