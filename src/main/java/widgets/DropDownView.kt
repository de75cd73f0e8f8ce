package widgets

import android.widget.ListPopupWindow

/** A view that drops its list down on a click. */
interface DropDownView {
    /**
     * The list popup that a click drops down.
     */
    val popup: ListPopupWindow
}
