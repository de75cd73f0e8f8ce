// Stand-in for ExoPlayer's internals under the obfuscated package j7: only the called members.
package j7

/** A media period holder whose source [c] prepares a period. */
open class t0_2 {
    @JvmField
    val c = Source()

    open class Source {
        open fun E(period: Any?, callback: Any?) {}
    }
}
