/*
 * Builds a config map from a JSON object whose values are objects, creating one child node per
 * key, with the parent config as the fallback provider.
 */
package adapters

import org.json.JSONException
import org.json.JSONObject

class JsonConfigMap(json: JSONObject?, val parentConfig: ConfigNode) : ChainedConfig() {

    init {
        defaultValueProvider = FallbackConfig(parentConfig)
        // A null object leaves the map with no entries.
        if (json != null) {
            val keys = json.keys()
            if (keys != null) {
                for (key in keys) {
                    val childJson = json.getJSONObject(key)
                    // A child whose construction throws JSONException is replaced by an empty node
                    // with no parent, so one bad child does not stop the rest of the map from
                    // loading.
                    val child = try {
                        ConfigNode(childJson, parentConfig)
                    } catch (t: JSONException) {
                        ConfigNode(null, null)
                    }
                    put(key, child)
                }
            }
        }
    }
}
