// Stand-in for the mediation InMobi adapter's obfuscated deferred call (package a4), not in this project: only the called members.
package a4

/** Reports the adapter's start failure [error] of the given [kind]. */
class e0_2(val kind: Int, val adapter: Any?, val error: Throwable) : Runnable {
    override fun run() {
        android.util.Log.e("InMobiAdapter", "Start failed", error)
    }
}
