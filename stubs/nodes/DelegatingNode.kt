// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package nodes

import androidx.compose.ui.e_2

open class DelegatingNode : e_2.c_2() {
    @JvmField var delegate: e_2.c_2? = null
}
