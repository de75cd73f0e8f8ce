// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package ads

import android.net.Uri
import player.Bundleable

class AdPlaybackState {
    /** A group of ads at one time, with each ad's state, uri and duration. */
    class AdGroup(
        val timeUs: Long,
        val count: Int,
        val originalCount: Int,
        val states: IntArray,
        val uris: Array<Uri>,
        val durationsUs: LongArray,
        val contentResumeOffsetUs: Long,
        val isServerSideInserted: Boolean
    ) : Bundleable {
        companion object {
            const val KEY_TIME_US = "0"
            const val KEY_COUNT = "1"
            const val KEY_URIS = "2"
            const val KEY_STATES = "3"
            const val KEY_DURATIONS_US = "4"
            const val KEY_CONTENT_RESUME_OFFSET_US = "5"
            const val KEY_IS_SERVER_SIDE_INSERTED = "6"
            const val KEY_ORIGINAL_COUNT = "7"
        }
    }
}
