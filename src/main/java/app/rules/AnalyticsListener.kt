package app.rules

/**
 * The analytics listener under the names the debugger callbacks call (obfuscated); [PlaybackListener]
 * is the same listener as the rule classes call it, and extends this one.
 */
interface AnalyticsListener {
    /**
     * All nine take nothing and return nothing, and an implementer must supply each one.
     */
    fun V()
    fun q()
    fun Y()
    fun v()
    fun l()
    fun D()
    fun U()
    fun z()
    fun h0()
}
