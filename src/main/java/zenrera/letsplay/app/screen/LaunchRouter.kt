package zenrera.letsplay.app.screen

import android.content.Context
import zenrera.letsplay.app.MainActivity

/**
 * Runnable that picks the start destination, depending on whether this is the first launch.
 */
class LaunchRouter(
    val activity: MainActivity,
    val firstLaunch: Boolean
) : Runnable {

    override fun run() {
        if (firstLaunch) {
            // A first launch goes straight to the first-main screen, shows the banner and skips
            // the policy check below.
            activity.navController.navigate("ShluguqFirstMain", NavigatePopAllLambda)

            activity.showBanner()
            return
        }

        // IS_PP_SHOW defaults to true, so the policy screen appears until the flag is stored as
        // false.
        if (activity.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("IS_PP_SHOW", true)) {
            activity.navController.navigate("ShluguqPp", NavigatePopUpFirstAction.instance)
        } else {
            activity.navController.navigate("ShluguqLoad", NavigatePopUpLambda)
        }
    }
}
