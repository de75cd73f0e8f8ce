/*
 * Zero-argument action that navigates the activity's nav controller to the ShluguqListMod route.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

class OpenListModScreenAction(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.navController.navigate("ShluguqListMod")
    }
}
