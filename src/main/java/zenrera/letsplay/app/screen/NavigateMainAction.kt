/*
 * A no-argument callable that navigates to the main route and then asks the activity to load an
 * ad.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

class NavigateMainAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("ShluguqMain")
        activity.loadAd()
    }
}
