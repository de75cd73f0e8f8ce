// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package nodes

import androidx.compose.ui.e_2

/** A layout node: its chain of modifier nodes [x] (tail [NodeChain.d], head [NodeChain.e]) and its parent [y]. */
class LayoutNode(@JvmField val x: NodeChain, private val parent: LayoutNode?) {
    fun y(): LayoutNode? = parent

    class NodeChain(@JvmField val d: e_2.c_2?, @JvmField val e: e_2.c_2)
}
