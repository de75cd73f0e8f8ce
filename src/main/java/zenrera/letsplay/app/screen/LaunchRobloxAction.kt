/*
 * Opens a game's place in the Roblox client if that package is installed, and otherwise shows a
 * long toast. It rewrites the client's launch intent to a VIEW of the place URI and starts it.
 * Only then does it move the app's navigation to the finish route.
 */
package zenrera.letsplay.app.screen

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.model.Mod

class LaunchRobloxAction(private val activity: MainActivity, private val game: Mod) :
    () -> Unit {
    override fun invoke() {
        var result = false
        val gameId = game.gameId
        val pm = activity.packageManager
        var isAppInstalled = false
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line proves it is installed.
            pm.getPackageInfo("com.roblox.client", 0)
            isAppInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            // Roblox is not installed
        }
        if (isAppInstalled) {
            val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.roblox.client")
            if (launchIntent != null) {
                launchIntent.setClassName("com.roblox.client", "com.roblox.client.ActivityProtocolLaunch")
                launchIntent.setAction("android.intent.action.VIEW")
                launchIntent.setData(Uri.parse("robloxmobile://placeID=$gameId"))
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(launchIntent)
                result = true
            }
            // The navigation runs only after startActivity returns. With no launch intent, the
            // method neither navigates nor shows a toast.
            if (result) {
                activity.navController.navigate("ShluguqFinish")
            }
        } else {
            Toast.makeText(activity, activity.getText(R.string.gamenotinstalled), Toast.LENGTH_LONG)
                .show()
        }
    }

}
