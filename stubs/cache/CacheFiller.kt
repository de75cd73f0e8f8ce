// Stand-in for ExoPlayer's cache writer under its renamed name: only the called members.
package cache

class CacheFiller {
    /** Told how much of a request is cached. */
    fun interface ProgressListener {
        fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long)
    }
}
