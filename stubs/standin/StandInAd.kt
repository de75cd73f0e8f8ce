// Shared by the ad network stand-ins in stubs/ (AppLovin, Amazon APS, Pangle, Chartboost, HyprMX, Mintegral,
// myTarget, Ogury, Unity Ads, Vungle, Verve HyBid), whose SDKs can't be had here: an ad is a plain coloured
// view, or a full-screen dialog of one colour with a close button. A test's own call to [failLoads] makes
// the next loads of a network fail.
package standin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

object StandInAd {
    /** The content description of the close button of a full-screen ad. */
    const val CLOSE = "Close ad"
    private val colors = intArrayOf(Color.rgb(0, 150, 136), Color.rgb(255, 152, 0), Color.rgb(63, 81, 181))
    private var filled = 0
    private val failing = HashSet<String>()

    /** From now on, loads of this network fail (or load again, with false). */
    @JvmStatic
    fun failLoads(network: String, fail: Boolean = true) {
        if (fail) failing.add(network) else failing.remove(network)
    }

    @JvmStatic
    fun loadFails(network: String): Boolean = network in failing

    @JvmStatic
    fun nextColor(): Int = colors[filled++ % colors.size]

    @JvmStatic
    fun bannerView(context: Context, color: Int = nextColor()): View = View(context).apply { setBackgroundColor(color) }

    /** Shows a full-screen ad; a click on it reports [onClick], the close button closes it. */
    @JvmStatic
    fun showFullScreen(activity: Activity, onClick: () -> Unit, onClose: () -> Unit): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val content = FrameLayout(activity)
        content.setBackgroundColor(nextColor())
        content.setOnClickListener { onClick() }
        val close = Button(activity)
        close.text = "X"
        close.contentDescription = CLOSE
        close.setTextColor(Color.WHITE)
        close.setOnClickListener { dialog.dismiss() }
        content.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        dialog.setContentView(content)
        dialog.setCancelable(false)
        dialog.setOnDismissListener { onClose() }
        dialog.show()
        return dialog
    }
}
