/*
 * A callable that sends the activity's navController to one fixed route each time it is invoked.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

class MoreRobloxInfoNavigation(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("ShluguqMoreRobloxInfo")
    }

}
