package androidx.activity

import android.window.BackEvent

/**
 * Compat version of [BackEvent].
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

    /**
     * Creates a new instance from the given value.
     */
    constructor(backEvent: BackEvent) : super() {
        // The four fields are read through a_2 rather than straight from the BackEvent.
        touchX = a_2.d(backEvent)
        touchY = a_2.e(backEvent)
        progress = a_2.b(backEvent)
        swipeEdge = a_2.c(backEvent)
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
