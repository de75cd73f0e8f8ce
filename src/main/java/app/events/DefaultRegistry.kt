package app.events

import app.model.EventType

/**
 * A registry that matches two event types when they are equal.
 */
open class EventRegistryImpl : EventRegistry, EventRegistry.Matcher {
    /**
     * Uses equals, so two types match by identity unless an EventType overrides equals.
     */
    override fun matches(first: EventType, second: EventType): Boolean = first == second
}

/**
 * Holds the default registry, [EventRegistry.instance].
 */
class DefaultRegistry {
    companion object

    object Defaults : EventRegistryImpl()
}
