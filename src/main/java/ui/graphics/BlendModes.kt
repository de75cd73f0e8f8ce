package ui.graphics

import android.graphics.BlendMode

/**
 * The platform blend mode of a Compose blend mode code (0 Clear ... 28 Luminosity, the order of
 * [BlendMode]); an unknown code is SrcOver, Compose's default.
 */
internal fun Int.toBlendMode(): BlendMode = BlendMode.values().getOrElse(this) { BlendMode.SRC_OVER }
