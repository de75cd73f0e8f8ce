package app.color

/**
 * 3x3 matrix helpers for the colour spaces. Matrices are column-major float arrays of 9, as in
 * Compose's colour space code.
 */
object ColorMath {
    /** Multiplies [v] (3 values) by [m] in place and returns [v]. */
    fun transform(m: FloatArray, v: FloatArray): FloatArray {
        // All three are computed from the old values before any is written back, so v can be
        // updated in place.
        val x = transformX(m, v[0], v[1], v[2])
        val y = transformY(m, v[0], v[1], v[2])
        val z = transformZ(m, v[0], v[1], v[2])
        v[0] = x
        v[1] = y
        v[2] = z
        return v
    }

    /**
     * Column-major: m[0], m[3] and m[6] form the first row.
     */
    fun transformX(m: FloatArray, x: Float, y: Float, z: Float) = m[0] * x + m[3] * y + m[6] * z

    fun transformY(m: FloatArray, x: Float, y: Float, z: Float) = m[1] * x + m[4] * y + m[7] * z

    fun transformZ(m: FloatArray, x: Float, y: Float, z: Float) = m[2] * x + m[5] * y + m[8] * z

    /** The product lhs x rhs. */
    fun multiply(lhs: FloatArray, rhs: FloatArray): FloatArray {
        val r = FloatArray(9)
        for (column in 0..2) {
            for (row in 0..2) {
                // Entry (row, column) is the row of lhs times the column of rhs, both indexed
                // column-major.
                r[column * 3 + row] = lhs[row] * rhs[column * 3] +
                    lhs[3 + row] * rhs[column * 3 + 1] + lhs[6 + row] * rhs[column * 3 + 2]
            }
        }
        return r
    }

    /**
     * Inverse by cofactors; a singular matrix (det 0) yields infinities or NaN rather than an
     * error.
     */
    fun inverse(m: FloatArray): FloatArray {
        val a = m[0]; val b = m[3]; val c = m[6]
        val d = m[1]; val e = m[4]; val f = m[7]
        val g = m[2]; val h = m[5]; val i = m[8]
        val A = e * i - f * h
        val B = f * g - d * i
        val C = d * h - e * g
        val det = a * A + b * B + c * C
        val r = FloatArray(9)
        r[0] = A / det
        r[1] = B / det
        r[2] = C / det
        r[3] = (c * h - b * i) / det
        r[4] = (a * i - c * g) / det
        r[5] = (b * g - a * h) / det
        r[6] = (b * f - c * e) / det
        r[7] = (c * d - a * f) / det
        r[8] = (a * e - b * d) / det
        return r
    }

    /**
     * The von Kries adaptation, through the cone response [matrix], from the white point XYZ
     * [srcWhitePoint] to [dstWhitePoint].
     */
    fun chromaticAdaptation(matrix: FloatArray, srcWhitePoint: FloatArray, dstWhitePoint: FloatArray): FloatArray {
        // Copied because transform writes in place, so the caller's white points stay unchanged.
        val src = transform(matrix, srcWhitePoint.copyOf())
        val dst = transform(matrix, dstWhitePoint.copyOf())
        val scaled = matrix.copyOf()
        for (column in 0..2) {
            // Scales row r of the cone matrix by dst[r] / src[r], giving diag(dst / src) x matrix.
            for (row in 0..2) scaled[column * 3 + row] *= dst[row] / src[row]
        }
        // The result is inverse(matrix) x diag(dst / src) x matrix.
        return multiply(inverse(matrix), scaled)
    }
}

/**
 * A chromatic adaptation transform, given by its cone response matrix.
 */
class Adaptation(val matrix: FloatArray) {
    companion object {
        /** The Bradford transform, the usual choice. */
        val standard = Adaptation(
            floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f, -0.0685f,
                -0.1614f, 0.0367f, 1.0296f
            )
        )
    }
}
