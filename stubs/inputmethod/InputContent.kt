// Stand-in for AndroidX's input connection helpers under their renamed names: the content is AndroidX's own InputContentInfoCompat.
package inputmethod

import android.os.Bundle
import androidx.core.view.inputmethod.InputContentInfoCompat

/** Content an input method commits, with its info [impl]. */
class InputContent(val impl: InputContentInfoCompat)

/** Told of content an input method commits; true when it was taken. */
fun interface CommitContentListener {
    fun onCommitContent(inputContent: InputContent, flags: Int, opts: Bundle?): Boolean
}
