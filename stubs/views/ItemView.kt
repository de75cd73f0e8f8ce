// Stand-in for the list views' holders under their renamed names: only the called members.
package views

/** A list item view; [Holder] holds its views. */
class ItemView {
    interface Holder
}
