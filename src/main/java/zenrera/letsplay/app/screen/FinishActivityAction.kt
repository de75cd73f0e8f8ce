/*
 * Wraps finishing the given activity as a reusable no-argument callback.
 */
package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity

class FinishActivityAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
