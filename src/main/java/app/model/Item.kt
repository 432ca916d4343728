/*
 * Mutable holder for one item's display attributes and enabled flag.
 */
package app.model

class Item {
    var name: String? = null
    var code: String? = null
    var description: String? = null
    var size = 0
    var color: String? = null
    var enabled = false
}
