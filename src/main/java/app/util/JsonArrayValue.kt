/*
 * Wraps a JSONArray, and its override returns the array's JSON text.
 */
package app.util

import org.json.JSONArray

internal class JsonArrayValue(val array: JSONArray) : JsonValue() {

    override fun f() = array.toString()
}
