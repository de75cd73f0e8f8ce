package app.model

/**
 * A kind of event that EventRegistry's matchers compare.
 */
interface EventType
