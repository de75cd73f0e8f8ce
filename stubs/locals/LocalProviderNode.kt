// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package locals

import androidx.compose.ui.e_2

interface LocalProviderNode {
    fun getNode(): e_2.c_2
    fun getProvidedValues(): Map<LocalKey, Any?>
}
