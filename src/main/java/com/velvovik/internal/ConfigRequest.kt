package com.velvovik.internal

import android.content.Context
import com.velvovik.internal.impl.ManagerImpl
import org.json.JSONObject
import zenrera.letsplay.app.R
import java.io.IOException

/**
 * Asks the mediation config server (the string cas_config_url) for a manager's configuration and
 * hands the answer to the manager: the config, "Connection failed" when the server can't be
 * reached, or "Invalid response".
 */
internal class ConfigRequest(private val context: Context, private val manager: ManagerImpl) : Runnable {

    /**
     * The URL is read once, when the request is made.
     */
    private val url = context.getString(R.string.cas_config_url)

    private var body = ""

    /**
     * Must be called before run, which posts whatever body has been set.
     */
    fun prepare(context: Context, appId: String, enabledTypes: Int) {
        body = JSONObject()
            .put("id", appId)
            .put("package", context.packageName)
            .put("types", enabledTypes)
            .put("sdk", "3.3.2")
            .toString()
    }

    override fun run() {
        val response = try {
            // A 204 is treated the same as a failed connection.
            AdsUtils.postJson(url, body) ?: throw IOException("HTTP 204")
        } catch (e: IOException) {
            manager.applyRemoteConfig(null, "Connection failed")
            return
        }
        // The answer is parsed before saving, so one that does not parse never replaces the cached
        // config.
        val config = RemoteConfig.ConfigStore.parse(response)
        if (config == null) {
            manager.applyRemoteConfig(null, "Invalid response")
            return
        }
        // Saved under the manager's cache key before the manager receives it.
        RemoteConfig.ConfigStore.save(context, manager.cacheKey, response)
        manager.applyRemoteConfig(config, null)
    }
}
