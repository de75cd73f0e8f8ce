// Stand-in for the list views' holders under their renamed names: only the called members.
package views

import android.view.ViewGroup
import app.color.HolderCallbacks
import app.color.HolderConfig

/** Holds an item's views in [group]. */
class ItemHolder(val group: ViewGroup, val config: HolderConfig, val callbacks: HolderCallbacks) : ItemView.Holder
