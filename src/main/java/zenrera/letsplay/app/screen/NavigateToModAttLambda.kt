/*
 * Click action that navigates to the ShluguqModAtt route and then calls the activity's loadAd.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

internal class NavigateToModAttLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("ShluguqModAtt")
        activity.loadAd()
    }
}
