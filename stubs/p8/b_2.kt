// Stand-in for an SDK's obfuscated internals under package p8, which can't be had here: only the called members.
package p8

class b_2 {
    /** Handles a URI once [k] is cleared. */
    open class b_3 {
        @JvmField var k = false
        open fun b(uri: android.net.Uri) {}
    }
}
