package zenrera.letsplay.app.screen

import android.content.Intent
import android.net.Uri
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * Opens the privacy policy, the same address that the ads' consent flow is given.
 */
internal class OpenPolicyAction(private val activity: MainActivity) : () -> Unit {
    /**
     * The address comes from a string resource and opens in whichever app handles ACTION_VIEW for
     * it.
     */
    override fun invoke() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
    }
}
