// Stand-in for ExoPlayer's internals under the obfuscated package k9: only the called members.
package k9

class s_2 {
    /** A pending period; [e] makes it. */
    open class a_2 {
        open fun e(): Any? = null
    }
}
