/*
 * Function object that, when invoked, navigates the activity's nav controller to the ShluguqHelp
 * route.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

internal class NavigateHelpAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("ShluguqHelp")
    }
}
