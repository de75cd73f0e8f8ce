// Stand-in for an SDK's internals under the obfuscated package x6, which can't be had here: only the called members.
package x6

/** Records a bid for the activity; [a] reports to the callback. */
open class r_2 {
    companion object {
        @JvmStatic fun a(activity: android.app.Activity?, callback: Any?) {}
    }
}
