/*
 * Callback that navigates the activity's navController to route "ShluguqAnotherGames" each time it
 * is invoked.
 */
package zenrera.letsplay.app.screen

class OpenAnotherGamesScreenAction(val activity: zenrera.letsplay.app.MainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.navController.navigate("ShluguqAnotherGames")
    }
}
