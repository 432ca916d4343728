/*
 * Turns a typed server address into a full URL. It trims the input, prefixes http for a bare IPv4
 * address or https otherwise, and strips a trailing /ExampleService segment.
 */
package app.common

object UrlNormalizer {

    @JvmField
    val ipPattern =
        Regex(
            "^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}" +
                "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)(:\\d{1,5})?([/?#].*)?$"
        )

    @JvmStatic
    fun normalizeUrl(input: String): String {
        var url = input.trim()
        if (url.isEmpty()) {
            return url
        }
        // Bare IP addresses default to http, everything else to https
        if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
            url = if (isIpAddress(url)) {
                "http://$url"
            } else {
                "https://$url"
            }
        }
        // Strip a trailing service path, with or without its slash
        if (url.endsWith("/ExampleService/", ignoreCase = true)) {
            // Dropping the slash first lets the check below catch both forms.
            url = url.dropLast(1)
        }
        return if (url.endsWith("/ExampleService", ignoreCase = true)) {
            url.dropLast(15)
        } else {
            url
        }
    }

    fun isIpAddress(value: String): Boolean {
        return ipPattern.matches(value)
    }
}
