/*
 * Callback that navigates the activity's navController to route "ShluguqMore" each time it is
 * invoked.
 */
package zenrera.letsplay.app.screen

class OpenMoreScreenAction(val activity: zenrera.letsplay.app.MainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.navController.navigate("ShluguqMore")
    }
}
