// Stand-in for an SDK's internals under the obfuscated package x6, which can't be had here: only the called members.
package x6

/** A request runner; [c] runs a request with its callback. */
open class i_2 {
    companion object {
        @JvmStatic fun c(runner: Any?, request: Any?, callback: Any?, retry: Boolean) {}
    }
}
