/*
 * Checks color-space conversions, packed color values and a set of small graphics wrappers, then
 * transfer curves built from sRGB parameters. Conversions pass through XYZ, so results are checked
 * both against known values and by round trips.
 */
package ui.graphics

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.color.ColorSpaces
import app.color.DelegatingListener
import app.color.SwitchedCallback
import app.color.TransferParameters
import app.color.GenericXyzColorSpace
import app.color.WhitePoint
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorTest {

    @Test
    fun colorSpacesConvertThroughXyz() {
        // Worked example for this white point: X = x / y = 0.3127 / 0.329 ≈ 0.95046, Y = 1, Z = (1
        // − x − y) / y = 0.3583 / 0.329 ≈ 1.08906.
        assertArrayEquals(floatArrayOf(0.95046f, 1f, 1.08906f), WhitePoint(0.3127f, 0.329f).toXyz(), 1e-4f)
        // Components are clamped to [-2, 2]: -3 becomes -2, 7 becomes 2, and 0.5 passes through.
        assertArrayEquals(floatArrayOf(-2f, 0.5f, 2f), GenericXyzColorSpace().toXyz(floatArrayOf(-3f, 0.5f, 7f)), 0f)

        // sRGB red in Oklab is (0.628, 0.225, 0.126); XYZ from Oklab and back returns the input.
        val oklab = Color.convertTo(Color.Red, ColorSpaces.Oklab)
        assertSame(ColorSpaces.Oklab, Color.getColorSpace(oklab))
        assertArrayEquals(floatArrayOf(0.628f, 0.225f, 0.126f),
            floatArrayOf(Color.getRed(oklab), Color.getGreen(oklab), Color.getBlue(oklab)), 2e-3f)
        val lab = floatArrayOf(0.5f, 0.1f, -0.1f)
        assertArrayEquals(lab, ColorSpaces.Oklab.fromXyz(ColorSpaces.Oklab.toXyz(lab.copyOf())), 1e-4f)
        // toZ alone must agree with the third XYZ component from the full conversion.
        assertEquals(ColorSpaces.Oklab.toXyz(lab.copyOf())[2], ColorSpaces.Oklab.toZ(0.5f, 0.1f, -0.1f), 1e-6f)
        // Converting back to sRGB is expected to give exactly the original packed Red.
        assertEquals(Color.Red, Color.convertTo(oklab, ColorSpaces.Srgb))

        val halfRed = Color.copyWithAlpha(Color.Red, 0.5f)
        // Alpha 0.5 reads back as 0.5019608, which is 128 / 255.
        assertEquals("Color(1.0, 0.0, 0.0, 0.5019608, sRGB IEC61966-2.1)", Color(halfRed).toString())
        assertEquals(0.0578f, Color.getRed(Color.convertTo(Color.DarkGray, ColorSpaces.LinearSrgb)), 1e-3f)
    }

    @Test
    fun unspecifiedIsNotTransparent() {
        // Unspecified carries its own color space, which keeps it distinct from Transparent.
        assertNotEquals(Color.Transparent, Color.Unspecified)
        assertSame(ColorSpaces.Unspecified, Color.getColorSpace(Color.Unspecified))
    }

    @Test
    fun graphicsValues() {
        assertEquals("Round", StrokeCap(1).toString())
        assertEquals("Bevel", StrokeJoin(2).toString())
        assertEquals(0.5f, TransformOrigin.getY(TransformOrigin.Center))
        val filter = PorterDuffColorFilter(0xff00ff00.toInt(), PorterDuff.Mode.SRC_IN)
        assertSame(filter, NativeColorFilter(filter).nativeColorFilter)
        val paint = Paint()
        PaintBlendModeSetter.setBlendMode(paint, 24)
        assertEquals(BlendMode.MULTIPLY, paint.blendMode)
        // The adapter applies the lambda: 2.0 squared is 4.0.
        assertEquals(4.0, DoubleUnaryAdapter { it * it }.applyAsDouble(2.0), 0.0)
    }

    @Test
    fun transferCurvesOfTheCallbackClasses() {
        // sRGB's curve: below the threshold the one linear slope applies.
        val curve = TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)
        // Below the 0.04045 threshold the value is divided by 12.92: 0.02 / 12.92 ≈ 0.001548.
        assertEquals(0.02 / 12.92, ListenerDispatcher(curve, 2).transfer(0.02), 1e-12)
        // Above the threshold the curve is ((x + 0.055) / 1.055)^2.4: for 0.5 that is 0.52607^2.4
        // ≈ 0.2140.
        assertEquals(0.2140, ListenerDispatcher(curve, 2).transfer(0.5), 1e-4)
        // The inverse curve undoes it on both segments, with the same slope.
        for (x in listOf(0.02, 0.5)) assertEquals(x, SwitchedCallback(curve, 0).apply(ListenerDispatcher(curve, 2).transfer(x)), 1e-9)
        // The same inverse from Compose-style parameters.
        val parameters = TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)
        assertEquals(0.5, DelegatingListener(parameters, 0).apply(0.2140), 1e-4)
        assertEquals(0.02, DelegatingListener(parameters, 0).apply(0.02 / 12.92), 1e-12)
        // An RGB space's encoding curve, clamped to its range.
        assertEquals(0.7354, ListenerDispatcher(ColorSpaces.Srgb, 1).transfer(0.5), 1e-4)
        assertEquals(1.0, ListenerDispatcher(ColorSpaces.Srgb, 1).transfer(2.0), 0.0)
    }
}
