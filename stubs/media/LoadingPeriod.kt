// Stand-in for ExoPlayer's and WorkManager's internals under their renamed names, whose published classes keep these members private: only the called members.
package media

/** A media period that loads; [callback] is told to go on loading unless it was [released]. */
open class LoadingPeriod(val callback: Callback) {
    var released = false

    fun interface Callback {
        fun continueLoading(period: LoadingPeriod)
    }
}
