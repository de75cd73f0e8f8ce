// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import android.graphics.Canvas
import android.view.View
import java.util.concurrent.CountDownLatch

/** Takes a screenshot of a view. */
object v1_2 {
    /** Draws the view on the canvas, then lets the waiting thread go on. */
    @JvmStatic fun a(view: View, canvas: Canvas, done: CountDownLatch) {
        view.draw(canvas)
        done.countDown()
    }
}
