/*
 * Holds configuration values keyed by string, where a missing key falls back through a chain of
 * default providers. Lookups check this object's map, then the provider's chain recursively, then
 * the caller's defaultValue. setDefaultValueProvider refuses links that would make the chain loop.
 */
package adapters

abstract class ChainedConfig {
    @JvmField
    val values = HashMap<String, Any?>()

    @JvmField
    var defaultValueProvider: ChainedConfig? = null

    /**
     * Walks the chain by identity: with A → B → C, A.isProviderInChain(C) is true via B.
     */
    fun isProviderInChain(provider: ChainedConfig): Boolean {
        val defaultValueProviderNotNull = defaultValueProvider
        return when {
            defaultValueProviderNotNull == null -> {
                false
            }
            defaultValueProviderNotNull === provider -> {
                true
            }
            else -> {
                defaultValueProviderNotNull.isProviderInChain(provider)
            }
        }
    }

    internal open fun <T> get(key: String): T? {
        return get(key, null)
    }

    internal fun put(key: String, value: Any?) {
        values[key] = value
    }

    /**
     * Rejects this config itself or a provider whose chain already contains it, so lookups cannot
     * loop forever.
     */
    @Throws(CyclicDefaultException::class)
    fun setDefaultValueProvider(defaultValueProvider: ChainedConfig) {
        // Example: if B's provider is A, calling A.setDefaultValueProvider(B) finds A in B's chain
        // and throws.
        if (defaultValueProvider === this || defaultValueProvider.isProviderInChain(this)) {
            throw CyclicDefaultException()
        }
        this.defaultValueProvider = defaultValueProvider
    }

    internal open fun <T> get(key: String, defaultValue: T?): T? {
        // A key stored as null, or holding a value that is not a T, falls through to the provider;
        // defaultValue is applied only after the whole chain misses.
        return values[key] as? T
            ?: defaultValueProvider?.get<T>(key) ?: defaultValue
    }

    class CyclicDefaultException : Throwable()
}
