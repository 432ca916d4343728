/*
 * Mutable holder for a named amount and its unit.
 */
package app.model

class Quantity {
    var name: String? = null
    var unit: String? = null
    var amount = 0.0
}
