package zenrera.letsplay.app.screen

import android.content.Context
import zenrera.letsplay.app.MainActivity

/**
 * Runnable that picks the next destination, depending on whether the app data has been loaded.
 */
class LaunchRouter(
    val activity: MainActivity,
    val isPostLoad: Boolean
) : Runnable {

    override fun run() {
        if (isPostLoad) {
            // After the data load it goes straight to the first-main screen, shows the banner and
            // skips the policy check below.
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
