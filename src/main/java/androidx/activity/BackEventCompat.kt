package androidx.activity

import android.window.BackEvent

/**
 * Compat version of [BackEvent]. This is the one class under this name: the activity library's
 * back dispatching builds it from a [BackEvent] and reads its fields.
 */
class BackEventCompat : Any {

    /**
     * X location of the touch point.
     */
    val touchX: Float

    /**
     * Y location of the touch point.
     */
    val touchY: Float

    /**
     * How far along the back gesture is.
     */
    val progress: Float

    /**
     * Edge the swipe starts from.
     */
    val swipeEdge: Int

    /** Creates an instance from its four values, as the activity library's public constructor does. */
    constructor(touchX: Float, touchY: Float, progress: Float, swipeEdge: Int) : super() {
        this.touchX = touchX
        this.touchY = touchY
        this.progress = progress
        this.swipeEdge = swipeEdge
    }

    /**
     * Creates a new instance from the given value.
     */
    constructor(backEvent: BackEvent) : super() {
        touchX = backEvent.touchX
        touchY = backEvent.touchY
        progress = backEvent.progress
        swipeEdge = backEvent.swipeEdge
    }

    /**
     * Prints the fields in a fixed order, for example "BackEventCompat{touchX=1.0, touchY=2.0,
     * progress=0.5, swipeEdge=0}".
     */
    override fun toString(): String = buildString {
        append("BackEventCompat{touchX=")
        append(touchX)
        append(", touchY=")
        append(touchY)
        append(", progress=")
        append(progress)
        append(", swipeEdge=")
        append(swipeEdge)
        append('}')
    }

}
