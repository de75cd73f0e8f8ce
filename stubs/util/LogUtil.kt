// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package util

object LogUtil {
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
