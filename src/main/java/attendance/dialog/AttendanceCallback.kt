/*
 * Pairs a nullable address getter with a callback that receives a resolved address and an optional
 * detail.
 */
package attendance.dialog

interface AttendanceCallback {
    fun getAddress(): String?

    fun onAddressResolved(address: String, detail: String?)
}
