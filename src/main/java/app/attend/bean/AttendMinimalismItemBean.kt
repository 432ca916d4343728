/*
 * Mutable holder for a timestamped location with address text; unlike the other beans it is not
 * Serializable, its strings are non-null, and its numbers start at -1.
 */
package app.attend.bean

class AttendMinimalismItemBean {
    var timestamp = -1L
    var longitude = -1.0
    var latitude = -1.0
    var address = ""
    var locationDescribe = ""

    override fun toString(): String {
        return "AttendMinimalismItemBean(" +
            "timestamp=$timestamp, " +
            "longitude=$longitude, " +
            "latitude=$latitude, " +
            "address='$address', " +
            "locationDescribe='$locationDescribe'" +
            ")"
    }
}
