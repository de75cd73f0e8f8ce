package app.util

import androidx.work.i_2

import org.json.JSONArray

internal class JsonArrayValue(val array: JSONArray) : i_2() {

    /**
     * Serializes the wrapped array with JSONArray.toString(), which gives compact JSON text.
     */
    override fun f() = array.toString()
}
