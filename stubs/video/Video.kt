// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package video

import player.Bundleable

/** A video's colour space, range and transfer, with its HDR static info. */
class ColorInfo(val colorSpace: Int, val colorRange: Int, val colorTransfer: Int, val hdrStaticInfo: ByteArray?) : Bundleable {
    companion object {
        const val KEY_COLOR_SPACE = "0"
        const val KEY_COLOR_RANGE = "1"
        const val KEY_COLOR_TRANSFER = "2"
        const val KEY_HDR_STATIC_INFO = "3"
    }
}

/** A video's size, rotation and pixel ratio. */
class VideoSize(val width: Int, val height: Int, val unappliedRotationDegrees: Int, val pixelWidthHeightRatio: Float) : Bundleable {
    companion object {
        const val KEY_WIDTH = "0"
        const val KEY_HEIGHT = "1"
        const val KEY_ROTATION = "2"
        const val KEY_PIXEL_RATIO = "3"
    }
}
