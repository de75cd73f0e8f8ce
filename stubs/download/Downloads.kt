// Stand-in for ExoPlayer's downloaders under their renamed names: only the called members.
package download

interface MediaDownloader {
    /** Told a download's length, the bytes downloaded and the percent done (-1 when unknown). */
    fun interface ProgressListener {
        fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float)
    }
}

/** Downloads one file, telling its listener of the progress. */
class SingleFileDownloader(val progressListener: MediaDownloader.ProgressListener?)

class DownloadQueue {
    /** A queued download; it keeps the last progress it was told. */
    class Task : MediaDownloader.ProgressListener {
        var percentDownloaded = -1f

        override fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float) {
            this.percentDownloaded = percentDownloaded
        }
    }
}
