/*
 * Reads an AppSetIdInfo token and stores its id with a scope label in the owner's appSetId, or
 * stores null if reading fails.
 */
package adapters

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.appset.AppSetIdInfo

internal class AppSetIdCallback(private val holder: AppSetIdOwner) : (Any) -> Unit {
    override fun invoke(token: Any) {
        val task = token as AppSetIdInfo
        runCatching {
            val appId = task.id
            var scope = ""
            // Scope 1 becomes "app" and 2 becomes "dev"; any other value keeps the empty string.
            scope = when (task.scope) {
                1 -> "app"
                2 -> "dev"
                else -> scope
            }
            holder.appSetId.set(AppSetIdData(appId, scope))
        }.onFailure {
            Logger.error("AppSet class could be found, but some issue happened, setting the value to 'null'", it)
            holder.appSetId.set(null)
        }
    }
}
