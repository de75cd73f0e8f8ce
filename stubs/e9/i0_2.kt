// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package e9

/** Platform utilities; [a_6] is the SDK level. */
class i0_2 {
    companion object {
        @JvmField val a_6: Int = android.os.Build.VERSION.SDK_INT
    }
}
