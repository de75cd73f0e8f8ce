package menu

import androidx.appcompat.widget.PopupMenu

/** A view that opens a popup menu; its listener fills the menu before it shows. */
interface MenuAnchor {
    /**
     * Nullable, so callers must check it before preparing the menu.
     */
    val onMenuItemClickListener: Listener?

    interface Listener {
        fun onPrepare(menu: PopupMenu)
        fun onShow()
    }
}
