/*
 * Process-wide publish/subscribe registry: listeners register under a (key, subKey) pair, and
 * notify calls each listener for that pair synchronously on the caller's thread, passing the same
 * map. The single instance is created lazily under a lock. Every method logs the pair first and
 * then ignores the call if key or subKey is empty. Each pair's listeners sit in a
 * CopyOnWriteArrayList, so notify iterates a snapshot, and a listener may add or remove listeners
 * during dispatch without disturbing the running loop.
 */
package notification

import android.text.TextUtils
import app.log2.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotificationCenter private constructor(){
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            NotificationCenter()
        }
    }
    /**
     * Entries are matched by Pair equality, so ("a","b") and ("b","a") are separate channels.
     */
    val listeners = ConcurrentHashMap<Pair<String,String>,CopyOnWriteArrayList<NotificationListener>>()

    fun notify(key:String,subKey:String,map: Map<String, Any?>?){
        Logger.debug("key = $key, subKey = $subKey")
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)){
            return
        }
        val pair = Pair(key, subKey)
        val notifyList = listeners[pair]
        if(notifyList != null){
            for(notify in notifyList){
                notify.onNotify(key, subKey, map)
            }
        }
    }
    /**
     * Creates the list on the first registration for a pair; a listener already present is
     * skipped, so registering it twice still gives one callback per notify.
     */
    fun addListener(key:String,subKey:String,notification:NotificationListener){
        Logger.debug("key = $key, subKey = $subKey")
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)){
            return
        }
        val pair = Pair(key,subKey)
        val notifyList = listeners.get(pair)
        if(notifyList == null){
            CopyOnWriteArrayList<NotificationListener>().let {
                it.add(notification)
                listeners[pair] = it
            }
        }else{
            if(!notifyList.contains(notification)){
                notifyList.add(notification)
            }
        }
    }

    fun removeListener(key:String,subKey: String,notification: NotificationListener){
        Logger.debug("key = $key, subKey = $subKey")
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)){
            return
        }
        val pair = Pair(key,subKey)
        // Does nothing for a pair that was never registered; a list emptied by removals stays in
        // the map and is reused by later additions.
        listeners[pair]?.remove(notification)
    }
}
