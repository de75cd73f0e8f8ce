// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package i8

/** Download manager events; [a_2] is its helper with the downloads in [a_2.b]. */
open class g_2 {
    open fun notifyDownloads(downloads: List<*>) {}

    class Downloads(@JvmField val m: List<*>)

    class a_2(@JvmField val b: Downloads)
}
