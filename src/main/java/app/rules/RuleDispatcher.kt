/*
 * Holds one kind-driven class that checks single values and lists and forwards an event time and
 * error to a listener. Unlike its sibling classes, unlisted kinds in test expect a Long.
 */
package app.rules

import util.ListenerList
import validation.ListValidator
import validation.ValueValidator

/**
 * Behaviour depends on kind; as an event, it hands its listener the event time and error it was made with.
 */
class RuleDispatcher(
    val kind: Int,
    val eventTime: PlaybackListener.EventTime? = null,
    val error: Exception? = null
) : ListenerList.Event, ValueValidator, ListValidator {
    constructor(eventTime: PlaybackListener.EventTime, error: Exception, kind: Int) : this(kind, eventTime, error)

    /**
     * Kinds 8, 12 and 23 need a non-empty String. Every other kind, listed or not, needs a
     * non-negative Long, so 0L passes and -1L fails.
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            5 -> return (value as Long).toLong() >= 0

            7 -> return (value as Long).toLong() >= 0

            8 -> return (value as String).length >= 1

            12 -> return (value as String).length >= 1

            13 -> return (value as Long).toLong() >= 0

            18 -> return (value as Long).toLong() >= 0

            23 -> return (value as String).length >= 1
        }
        return (value as Long).toLong() >= 0
    }

    /**
     * Kind 0 reports a DRM session manager error, and every other kind reports a player error.
     * Both eventTime and error are null when the primary constructor was given none.
     */
    override fun invoke(level: Any?) {
        when (kind) {
            0 -> (level as PlaybackListener).onDrmSessionManagerError(eventTime, error)
            else -> (level as PlaybackListener).onPlayerErrorReported(eventTime, error)
        }
    }

    /**
     * Every kind ends in the same size test, so only an empty list fails.
     */
    override fun isValid(values: List<*>): Boolean {
        when (kind) {
            9 -> return values.size >= 1

            11 -> return values.size >= 1

            14 -> return values.size >= 1

            15 -> return values.size >= 1
        }
        return values.size >= 1
    }
}
