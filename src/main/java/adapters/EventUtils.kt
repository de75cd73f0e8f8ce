package adapters

object EventUtils {
    /** The options of a request that sets none. */
    @JvmField
    val DEFAULT: Map<String, String> = emptyMap()
}
