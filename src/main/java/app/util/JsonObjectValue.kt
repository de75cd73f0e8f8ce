/*
 * Wraps a JSONObject, and its override returns the object's JSON text.
 */
package app.util

import org.json.JSONObject

internal class JsonObjectValue(
    val value: JSONObject,
) : JsonValue() {

    override fun f() = value.toString()
}
