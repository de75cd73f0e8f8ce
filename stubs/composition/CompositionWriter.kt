// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package composition

import nodes.UiNode

interface CompositionWriter {
    fun startGroup(key: Int)
    fun applyUpdate(value: Int, setter: UiNode.Companion.KeyHashSetter)
}
