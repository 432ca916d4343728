/*
 * Holds one contact search result as a serializable bean whose sixteen fields are nullable
 * strings. Every field starts as null and is set one by one after construction.
 */
package contact

import java.io.Serializable

class ContactSearchItem : Serializable {
    var changeId: String? = null
    var staffId: String? = null
    var name: String? = null
    var userId: String? = null
    var userPhoto: String? = null
    var struId: String? = null
    var rootId: String? = null
    var postName: String? = null
    var path: String? = null
    var struTreeCode: String? = null
    var type: String? = null
    var inUse: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var tip: String? = null
    var avatarId: String? = null
    /**
     * Prints all sixteen fields in declaration order under the label ContactSearchItemBean,
     * showing unset fields as null.
     */
    override fun toString(): String {
        return "ContactSearchItemBean(changeId=$changeId, staffId=$staffId, name=$name, userId=$userId, userPhoto=$userPhoto, struId=$struId, rootId=$rootId, postName=$postName, path=$path, struTreeCode=$struTreeCode, type=$type, inUse=$inUse, beginDate=$beginDate, endDate=$endDate, tip=$tip, avatarId=$avatarId)"
    }
}
