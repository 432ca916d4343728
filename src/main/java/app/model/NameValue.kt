/*
 * Mutable holder for one name and value pair, both optional.
 */
package app.model

class NameValue {
    var name: String? = null
    var value: String? = null
}
