package app.util

import androidx.work.i_2

import org.json.JSONObject

internal class JsonObjectValue(
    val value: JSONObject,
) : i_2() {

    /**
     * Serializes the wrapped object with JSONObject.toString(), which gives compact JSON text.
     */
    override fun f() = value.toString()
}
