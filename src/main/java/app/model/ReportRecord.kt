/*
 * Mutable holder for one report's text fields, count and published flag.
 */
package app.model

class ReportRecord {
    var title: String? = null
    var author: String? = null
    var summary: String? = null
    var date: String? = null
    var source: String? = null
    var location: String? = null
    var label: String? = null
    var count = 0
    var published = false
}
