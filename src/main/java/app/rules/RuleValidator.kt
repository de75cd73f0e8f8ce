/*
 * Holds one kind-driven class that checks single values and non-empty lists, and hands its event
 * time to one of two listener callbacks. test casts the value to the type its kind implies.
 */
package app.rules

import util.ListenerList
import validation.ListValidator
import validation.ValueValidator

class RuleValidator(val kind: Int, val eventTime: PlaybackListener.EventTime? = null) : ListenerList.Event, ValueValidator, ListValidator {
    constructor(eventTime: PlaybackListener.EventTime, kind: Int) : this(kind, eventTime)

    /**
     * Kind 10 needs a positive Double, and kinds 2, 8, 9, 21, 23, 24 and 26 need a non-negative
     * Long. Every other kind needs a non-empty String, so kind 10 rejects 0.0.
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            0 -> return (value as String).length >= 1

            2 -> return (value as Long).toLong() >= 0

            4 -> return (value as String).length >= 1

            6 -> return (value as String).length >= 1

            7 -> return (value as String).length >= 1

            8 -> return (value as Long).toLong() >= 0

            9 -> return (value as Long).toLong() >= 0

            10 -> return (value as Double).toDouble() > 0.0

            21 -> return (value as Long).toLong() >= 0

            23 -> return (value as Long).toLong() >= 0

            24 -> return (value as Long).toLong() >= 0

            25 -> return (value as String).length >= 1

            26 -> return (value as Long).toLong() >= 0
        }
        return (value as String).length >= 1
    }

    /**
     * Kind 0 reports a processed seek, and every other kind reports loaded DRM keys.
     */
    override fun invoke(level: Any?) {
        when (kind) {
            0 -> (level as PlaybackListener).onSeekProcessed(eventTime)
            else -> (level as PlaybackListener).onDrmKeysLoaded(eventTime)
        }
    }

    /**
     * All kinds share one rule: an empty list fails and any other list passes.
     */
    override fun isValid(values: List<*>): Boolean {
        when (kind) {
            11 -> return values.size >= 1

            12 -> return values.size >= 1

            13 -> return values.size >= 1

            14 -> return values.size >= 1
        }
        return values.size >= 1
    }
}
