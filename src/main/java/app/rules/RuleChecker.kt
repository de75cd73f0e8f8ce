/*
 * Holds one kind-driven class that serves as a value check, a list check and a listener event.
 * test picks its check from the kind. isValid gives the same answer for every kind. invoke
 * forwards eventTime to one of two listener callbacks.
 */
package app.rules

import util.ListenerList
import validation.ListValidator
import validation.ValueValidator

/**
 * Behaviour depends on kind; as an event, it hands its listener the event time it was made with.
 */
class RuleChecker(val kind: Int, val eventTime: PlaybackListener.EventTime? = null) : ListenerList.Event, ValueValidator, ListValidator {
    constructor(eventTime: PlaybackListener.EventTime, kind: Int) : this(kind, eventTime)

    /**
     * Kinds 2, 5, 6, 15 to 18, 23 and 28 need a non-negative Long, kind 4 a positive Double, and
     * kind 24 a Double from 0.0 to 1.0. Every other kind needs a non-empty String. A null or
     * wrongly typed value throws on the cast.
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            0 -> return (value as String).length >= 1

            1 -> return (value as String).length >= 1

            2 -> return (value as Long).toLong() >= 0

            4 -> return (value as Double).toDouble() > 0.0

            5 -> return (value as Long).toLong() >= 0

            6 -> return (value as Long).toLong() >= 0

            15 -> return (value as Long).toLong() >= 0

            16 -> return (value as Long).toLong() >= 0

            17 -> return (value as Long).toLong() >= 0

            18 -> return (value as Long).toLong() >= 0

            19 -> return (value as String).length >= 1

            23 -> return (value as Long).toLong() >= 0

            // Both ends are inclusive: 1.0 passes and 1.0001 fails.
            24 -> {
                val doubleValue = (value as Double).toDouble()
                return doubleValue >= 0.0 && doubleValue <= 1.0
            }

            28 -> return (value as Long).toLong() >= 0
        }
        return (value as String).length >= 1
    }

    /**
     * Kind 0 reports a seek start, and every other kind reports a released DRM session.
     */
    override fun invoke(level: Any?) {
        when (kind) {
            0 -> (level as PlaybackListener).onSeekStarted(eventTime)
            else -> (level as PlaybackListener).onDrmSessionReleased(eventTime)
        }
    }

    /**
     * Every branch returns the same answer, so only an empty list fails, whatever the kind.
     */
    override fun isValid(values: List<*>): Boolean {
        when (kind) {
            3 -> return values.size >= 1

            7 -> return values.size >= 1

            10 -> return values.size >= 1

            11 -> return values.size >= 1

            12 -> return values.size >= 1

            13 -> return values.size >= 1

            14 -> return values.size >= 1

            20 -> return values.size >= 1

            22 -> return values.size >= 1

            25 -> return values.size >= 1

            26 -> return values.size >= 1
        }
        return values.size >= 1
    }
}
