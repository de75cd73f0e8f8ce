package adapters

/** A placement's ad unit: its id, its settings and how it falls back to the exchange. */
class AdUnitConfig(val id: Int, val configuration: ChainedConfig, val tmnFallback: TmnFallback = TmnFallback.HIGHEST_ECPM)

/**
 * HIGHEST_ECPM is the default when a config names no fallback.
 */
enum class TmnFallback { ALWAYS_EXCHANGE, ALWAYS_WATERFALL, HIGHEST_ECPM }
