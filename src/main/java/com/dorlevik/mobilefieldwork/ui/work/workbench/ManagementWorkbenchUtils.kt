/*
 * Keeps each staff member's workbench menu list in a PreferenceStore as one JSON string under a
 * key ending in that staff id. saveMenus replaces the whole list, addMenu appends one entry,
 * removeMenu drops the first entry with a matching moduleCode, and loadMenus reads the list back
 * with translated names. Every call reads or writes the stored string directly with nothing cached
 * in between. Each method looks up the current staff id when it runs, so the data always follows
 * the account that is active at that moment.
 */
package com.dorlevik.mobilefieldwork.ui.work.workbench

import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean
import session.UserSession
import datastore.PreferenceStore
import org.json.JSONArray
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode
import jsonutil.LeaveDateListFormatter
import jsonutil.putValue
import jsonutil.toJsonObject

/** *描述：工作管理工作台相关的工具类.. */
class ManagementWorkbenchUtils {
    companion object {

        /**
         * Created once, on first access, under a lock. The store name is fixed, so all users share
         * one store and are kept apart only by the key suffix.
         */
        private val rsDataStorage: Lazy<PreferenceStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PreferenceStore("ehr_management_bench")
        }

        private val storage: PreferenceStore get() = rsDataStorage.value

        /**
         * 保存菜单配置
         */
        fun saveMenus(menus: java.util.ArrayList<UserMenuBean>?) {
            // A null list leaves storage untouched. An empty list clears the user's saved menus,
            // because the key is removed before the early return.
            menus?.let { list ->
                val currentUserId = UserSession.instance.getAccount().staffId
                // 删除本地数据
                storage.remove("local_menus_${currentUserId}")
                if (list.isEmpty()) {
                    return
                }
                // Stored shape is {"userMenu": [menu, ...]}, the same layout that loadMenus,
                // removeMenu and addMenu read.
                val menusJson = JSONObject()

                val array = JSONArray()
                for (t in list) {
                    array.put(LeaveDateListFormatter.toJson(t).toJsonObject())
                }

                menusJson.putValue("userMenu", array)
                // 保存菜单
                storage.putString("local_menus_${currentUserId}", menusJson.toString())
            }
        }

        /** 获取添加工作台菜单的的缓存数据 */
        fun loadMenus(): ArrayList<UserMenuBean> {
            val currentUserId = UserSession.instance.getAccount().staffId
            val resultMenus: ArrayList<UserMenuBean> = java.util.ArrayList()
            // 获取本地保存的列表数据
            val fromBench = storage.getString("local_menus_${currentUserId}", "")
            // With no saved data the method returns an empty list, never null.
            if (fromBench.isNullOrEmpty()) {
                return resultMenus
            }
            // optJSONArray gives null when the key is missing or is not an array, and the result
            // then stays empty.
            val menusJsonArray = fromBench.toJsonObject().optJSONArray("userMenu")
            if (menusJsonArray != null && menusJsonArray.length() > 0) {
                for (i in 0 until menusJsonArray.length()) {
                    val menu: UserMenuBean? = LeaveDateListFormatter.fromJson(
                        menusJsonArray.get(i).toString(),
                        UserMenuBean::class.java
                    )
                    // Entries that fail to parse into a bean are skipped.
                    if (menu != null) {
                        // 缺少menuOrgName时以menuName作为翻译源
                        if (menu.menuOrgName.isNullOrEmpty() && !menu.menuName.isNullOrEmpty()) {
                            // Copying menuName first keeps entries without menuOrgName from losing
                            // their label. Example: menuOrgName empty and menuName "A" gives
                            // menuOrgName "A", then menuName becomes translate("A").
                            menu.menuOrgName = menu.menuName
                        }
                        // The translated name changes only the returned objects; nothing is
                        // written back to storage.
                        menu.menuName = I18nUtils.translate(menu.menuOrgName)
                        resultMenus.add(menu)
                    }
                }
            }
            return resultMenus
        }

        /**
         * 移除当前菜单
         */
        fun removeMenu(userMenu: UserMenuBean?) {
            // A menu without a moduleCode can't be matched, so the call does nothing.
            if (userMenu == null || userMenu.moduleCode.isNullOrEmpty())
                return
            val currentUserId = UserSession.instance.getAccount().staffId
            // 获取本地保存的列表数据
            val fromBench = storage.getString("local_menus_${currentUserId}", "")
            val menusJson = if (fromBench.isNullOrEmpty()) JSONObject() else fromBench.toJsonObject()
            val menusJsonArray = menusJson.optJSONArray("userMenu")
            if (menusJsonArray != null && menusJsonArray.length() > 0) {
                for (i in 0 until menusJsonArray.length()) {
                    val menu: UserMenuBean? = LeaveDateListFormatter.fromJson(
                        menusJsonArray.get(i).toString(),
                        UserMenuBean::class.java
                    )
                    // Only the first match is removed. The method returns right after saving, so
                    // the loop never continues over shifted indices. With no match, nothing is
                    // written.
                    if (menu != null && menu.moduleCode == userMenu.moduleCode) {
                        menusJsonArray.remove(i)
                        menusJson.putValue("userMenu", menusJsonArray)
                        // 保存菜单
                        storage.putString("local_menus_${currentUserId}", menusJson.toString())
                        return
                    }
                }
            }
        }

        /** 添加一条菜单 */
        fun addMenu(resMenu: UserMenuBean?) {
            // No check is made for an existing entry with the same moduleCode, so adding the same
            // menu twice stores two entries.
            if (resMenu == null || resMenu.moduleCode.isNullOrEmpty())
                return
            val currentUserId = UserSession.instance.getAccount().staffId
            // 获取本地保存的列表数据
            val fromBench = storage.getString("local_menus_${currentUserId}", "")
            val menusJson = if (fromBench.isNullOrEmpty()) JSONObject() else fromBench.toJsonObject()
            // When the array is missing, a new one is started, so the first add on an empty store
            // creates the {"userMenu": [...]} wrapper.
            val array = menusJson.optJSONArray("userMenu") ?: JSONArray()

            array.put(LeaveDateListFormatter.toJson(resMenu).toJsonObject())
            menusJson.putValue("userMenu", array)
            storage.putString("local_menus_${currentUserId}", menusJson.toString())
        }
    }
}
