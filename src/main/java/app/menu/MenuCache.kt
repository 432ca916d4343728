/*
 * Keeps each user's menu list as JSON text in a named CacheStore, under a key built from the
 * session user's id. The text is an object whose "userMenu" array holds serialized menu beans.
 * Adding, removing and replacing each read the stored text, change the array and write the whole
 * object back, while loading turns the array back into beans with localized names. Every call
 * reads the user id from the session, so it acts on whoever is signed in at call time.
 */
package app.menu

import app.common.AppSessionManager
import app.localization.LocalizedStrings
import app.log2.Logger
import app.util.GsonUtil
import app.util.JsonUtils
import cache.CacheStore
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean as MenuItem2
import org.json.JSONArray
import org.json.JSONObject

class MenuCache {

    companion object {

        /**
         * Built on first use and shared by every call below.
         */
        private val cache = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CacheStore("ehr_management_bench")
        }

        fun getStore(): CacheStore = cache.value

        fun removeMenu(menu: MenuItem2?) {
            // Null menus and menus without a moduleCode are ignored, since moduleCode is the match
            // key.
            menu ?: return
            if(menu.moduleCode.isNullOrEmpty()) return
            val userId = AppSessionManager.getInstance().getOaUser().userId
            val menusJsonString = getStore().getString("local_menus_${userId}", "")
            val menusJson = if(menusJsonString.isNullOrEmpty()) JSONObject() else JsonUtils.parseJsonSafely(menusJsonString)
            val menusArray = menusJson.optJSONArray("userMenu")
            if(menusArray == null || menusArray.length() <= 0) return
            // The range is fixed before the loop, so the break after the first match leaves later
            // duplicates in place and keeps get(i) from running past the shortened array. Nothing
            // is written when no entry matches.
            for(i in 0 until menusArray.length()) {
                val item = menusArray.get(i)
                val model = GsonUtil.fromJson(item.toString(), MenuItem2::class.java)
                if(model != null && model.moduleCode == menu.moduleCode) {
                    menusArray.remove(i)
                    JsonUtils.putSafely(menusJson, "userMenu", menusArray)
                    Logger.debug("menusJson = $menusJson")
                    getStore().putString("local_menus_${userId}", menusJson.toString())
                    break
                }
            }
        }

        fun addMenu(menu: MenuItem2?) {
            menu ?: return
            if(menu.moduleCode.isNullOrEmpty()) return
            val userId = AppSessionManager.getInstance().getOaUser().userId
            val menusJsonString = getStore().getString("local_menus_${userId}", "")
            val menusJson = if(menusJsonString.isNullOrEmpty()) JSONObject() else JsonUtils.parseJsonSafely(menusJsonString)
            val menusArray = menusJson.optJSONArray("userMenu") ?: JSONArray()
            // Appends without checking moduleCode, so adding the same menu twice stores two
            // entries.
            menusArray.put(JsonUtils.parseJsonSafely(GsonUtil.toJson(menu)))
            JsonUtils.putSafely(menusJson, "userMenu", menusArray)
            Logger.debug("menusJson = $menusJson")
            getStore().putString("local_menus_${userId}", menusJson.toString())
        }

        fun saveMenus(menus: ArrayList<MenuItem2>?) {
            menus ?: return
            val userId = AppSessionManager.getInstance().getOaUser().userId
            // The old value is dropped first, so a null list leaves the cache untouched but an
            // empty list clears it.
            getStore().remove("local_menus_${userId}")
            if(menus.isEmpty()) return // 删除本地缓存数据
            val menusJson = JSONObject()
            val menusArray = JSONArray()
            menus.forEach { menusArray.put(JsonUtils.parseJsonSafely(GsonUtil.toJson(it))) }
            JsonUtils.putSafely(menusJson, "userMenu", menusArray)
            Logger.debug("menusJson = $menusJson")
            getStore().putString("local_menus_${userId}", menusJson.toString())
        }

        fun loadMenus(): ArrayList<MenuItem2> {
            val userId = AppSessionManager.getInstance().getOaUser().userId
            val menus = ArrayList<MenuItem2>()
            val menusJsonString = getStore().getString("local_menus_${userId}", "")
            if(menusJsonString.isNullOrEmpty()) return menus
            val menusJson = JsonUtils.parseJsonSafely(menusJsonString)
            // A missing, empty or non-array "userMenu" yields an empty list rather than an error.
            val menusArray = menusJson.optJSONArray("userMenu") ?: return menus
            if(menusArray.length() <= 0) return menus
            for(i in 0 until menusArray.length()) {
                val item = menusArray.get(i)
                val model = GsonUtil.fromJson(item.toString(), MenuItem2::class.java)
                if(model != null) {
                    // menuOrgName holds the untranslated name; filling it from menuName when
                    // absent means each load translates from the original rather than from an
                    // already translated name.
                    if(model.menuOrgName.isNullOrEmpty() && !model.menuName.isNullOrEmpty()) {
                        model.menuOrgName = model.menuName
                    }
                    model.menuName = LocalizedStrings.translateValue(model.menuOrgName)
                    menus.add(model)
                }
            }
            return menus
        }
    }
}
