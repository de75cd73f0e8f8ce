// Stand-in for ExoPlayer's and WorkManager's internals under their renamed names, whose published classes keep these members private: only the called members.
package futures

/** A future's value; [Cancelled] marks a cancelled one. */
open class FutureBase {
    class Cancelled(val interrupted: Boolean)
}
