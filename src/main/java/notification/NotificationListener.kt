/*
 * Single-method callback for NotificationCenter, declared as a fun interface so that a lambda can
 * be registered directly.
 */
package notification

fun interface NotificationListener {
    fun onNotify(key:String,subKey:String,map: Map<String,Any?>?)
}
