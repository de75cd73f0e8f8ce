// Stand-in for the list views' holders under their renamed names: only the called members.
package views

import android.view.ViewGroup
import app.color.HolderCallbacks
import app.color.HolderConfig

interface ViewHolderFactory {
    fun createHolder(group: ViewGroup, config: HolderConfig, callbacks: HolderCallbacks): ItemView.Holder
}
