package actions

/** A view that runs its action on a click. */
interface ActionView {
    /**
     * Called on each click; takes no arguments and returns nothing.
     */
    val onAction: () -> Unit
}
