package adapters

/** Takes one value: a callback that is handed what it waits for. */
fun interface ValueConsumer {
    /**
     * Takes Any?, so null is a value a callback may be handed.
     */
    fun accept(value: Any?)
}
