package util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import zenrera.letsplay.app.MainActivity

/** Opens the store page of a package, in the store app or else in the browser. */
fun openStorePage(activity: MainActivity, packageName: String) {
    // Falls back to the web page only when no app handles the market link. Other failures
    // propagate.
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // This start is not caught, so it throws when nothing can open the web link either.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
