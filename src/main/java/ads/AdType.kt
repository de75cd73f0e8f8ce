package ads

/**
 * The ad formats, each with its bit in the manager's mask of enabled types.
 */
enum class AdType(val flag: Int) {
    Banner(1),
    Interstitial(2),
    Rewarded(4),
    /**
     * None has flag 0, so it matches no bit of any mask.
     */
    None(0);

    /**
     * The kind a network is asked to bid for.
     */
    fun bidKind(): Int = flag
}
