/*
 * Records acceptance of the privacy prompt by storing IS_PP_SHOW as false. It then navigates to
 * ShluguqLoad with NavigatePopUpLambda as the navigation options.
 */
package zenrera.letsplay.app.screen

import android.content.Context
import zenrera.letsplay.app.MainActivity

internal class PrivacyAcceptAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().apply {
            putBoolean("IS_PP_SHOW", false)
            // commit writes synchronously, so the flag is stored before navigation starts.
            commit()
        }
        activity.navController.navigate("ShluguqLoad", NavigatePopUpLambda)
    }
}
