// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package androidx.compose.ui

/** The modifier, whose node ([c_2]) carries its kind mask [e], aggregate mask [f], parent [g], child [h] and attachment [o]. */
interface e_2 {
    open class c_2 {
        @JvmField var e: Int = 0
        @JvmField var f: Int = 0
        @JvmField var g: c_2? = null
        @JvmField var h: c_2? = null
        @JvmField var o: Boolean = false
    }
}
