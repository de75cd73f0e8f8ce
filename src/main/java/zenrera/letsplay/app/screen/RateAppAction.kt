/*
 * Click action that opens the store page for this app's own package.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity
import util.openStorePage

class RateAppAction(
    val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        openStorePage(activity, activity.packageName)
    }
}
