// Stand-in for AndroidX's content-receiving helpers under their renamed names, whose builders AndroidX keeps private:
// they hand on to AndroidX's own ContentInfoCompat and ViewCompat.
package viewsupport

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/** Content a view is to receive. */
class ContentInfo(val compat: ContentInfoCompat) {
    interface Builder {
        fun setLinkUri(uri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): ContentInfo
    }

    open class CompatBuilder(clip: ClipData, source: Int) : Builder {
        private val builder = ContentInfoCompat.Builder(clip, source)

        override fun setLinkUri(uri: Uri?) {
            builder.setLinkUri(uri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun build() = ContentInfo(builder.build())
    }

    /** From API 31 (AndroidX's builder takes the platform's path there itself). */
    class PlatformBuilder(clip: ClipData, source: Int) : CompatBuilder(clip, source)
}

object ViewContent {
    /** Hands the content to the view; what it did not take comes back (null: all of it). */
    @JvmStatic
    fun performReceiveContent(view: View, content: ContentInfo): ContentInfo? =
        ViewCompat.performReceiveContent(view, content.compat)?.let { ContentInfo(it) }
}
