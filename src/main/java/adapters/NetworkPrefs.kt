/*
 * Opens private shared preferences whose file name is built from the network's canonical name,
 * giving each network its own file.
 */
package adapters

import android.content.Context
import android.content.SharedPreferences

import com.fyber.fairbid.mediation.Network

class NetworkPrefs(
    network: Network,
    context: Context
) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("fairbid." + network.canonicalName, Context.MODE_PRIVATE)
}
