// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

import android.os.Bundle

/** Something that can be rebuilt from a bundle by its [Creator]. */
interface Bundleable {
    fun interface Creator {
        fun fromBundle(bundle: Bundle): Bundleable
    }
}
