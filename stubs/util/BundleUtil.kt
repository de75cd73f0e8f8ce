// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package util

import android.os.Bundle
import player.Bundleable

object BundleUtil {
    @JvmStatic
    fun fromBundleList(creator: Bundleable.Creator, bundles: List<Bundle>): List<Bundleable> = bundles.map { creator.fromBundle(it) }
}
