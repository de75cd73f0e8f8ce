package adapters

import org.json.JSONObject

/** Settings read from JSON, falling back to the parent's. */
class ConfigNode(json: JSONObject?, parent: ConfigNode?) : ChainedConfig() {
    init {
        // The parent is set first; keys missing here are read from it.
        if (parent != null) setDefaultValueProvider(parent)
        // A null json leaves only the parent's settings.
        json?.keys()?.forEach { key -> put(key, json.get(key)) }
    }
}

/** Settings of its own none, all read from the given node. */
class FallbackConfig(parent: ConfigNode) : ChainedConfig() {
    init {
        setDefaultValueProvider(parent)
    }
}
