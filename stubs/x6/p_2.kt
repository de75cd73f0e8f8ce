// Stand-in for an SDK's internals under the obfuscated package x6, which can't be had here: only the called members.
package x6

/** A network whose sender [d] sends a request with its answer's handler. */
open class p_2 {
    @JvmField
    val d = Sender()

    open class Sender {
        open fun d(request: Any?, handler: Any?) {}
    }
}
