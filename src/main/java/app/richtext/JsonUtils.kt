/*
 * Reads JSON strings so that missing keys and null values both come back empty.
 */
package app.richtext

import org.json.JSONObject

fun JSONObject.optStringOrEmpty(key: String?): String {
    val value = optString(key)
    // org.json returns "null" for a JSON null, and this also maps the literal text "null" to "".
    return if ("null" == value) "" else value
}
