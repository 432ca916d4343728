/*
 * Callback that receives a single success or failure flag from a locale operation.
 */
package app.localization

interface LocaleCallback {
    fun onResult(success: Boolean)
}
