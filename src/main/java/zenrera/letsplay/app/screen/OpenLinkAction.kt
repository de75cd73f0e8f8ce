/*
 * When invoked, turns the about_link string resource into a Uri and starts an ACTION_VIEW intent
 * for it, so the system picks the app that handles it.
 */
package zenrera.letsplay.app.screen

import android.content.Intent
import android.net.Uri
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

internal class OpenLinkAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.about_link))
            )
        )
    }
}
