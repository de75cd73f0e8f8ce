package ui.graphics

/**
 * Half-precision floats, as packed colours hold them: the platform's [android.util.Half].
 */
internal typealias HalfFloats = android.util.Half
