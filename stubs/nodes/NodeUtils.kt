// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package nodes

import androidx.compose.ui.e_2
import collections.GrowableArray
import locals.LocalProviderNode

object NodeUtils {
    /** The layout nodes that own modifier nodes, as the composition attaches them. */
    @JvmField val owners = HashMap<e_2.c_2, LayoutNode>()

    @JvmStatic
    fun requireLayoutNode(node: LocalProviderNode): LayoutNode? =
        checkNotNull(owners[node.getNode()]) { "node is not attached to a layout node" }

    @JvmStatic
    fun popNext(stack: GrowableArray<e_2.c_2>?): e_2.c_2? = stack?.removeLast()
}
