package devmode

/** A view that leads to the developer mode screen. */
interface DeveloperModeEntry {
    /**
     * Implementations open the developer mode screen.
     */
    fun onGoToDeveloperMode()
}
