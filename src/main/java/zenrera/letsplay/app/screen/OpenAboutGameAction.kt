/*
 * Zero-argument action that navigates the activity's nav controller to the ShluguqAboutGame route.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

class OpenAboutGameAction(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.navController.navigate("ShluguqAboutGame")
    }
}
