/*
 * Holds the app's runtime session state in one lazily created instance: the project info (rootId,
 * host URL and environment), the current OA user, the parsed menu tree and several flags derived
 * from them. Construction runs in a fixed order. It loads the saved project info, derives enType
 * and postType from it, then loads the user and builds the menus, so menu parsing sees the stored
 * rootId. Menu JSON comes from the "app_config" store when cached, otherwise from the login data.
 * Parsing it also sets the notice and history flags.
 */
package app.common

import android.text.TextUtils
import update.AppUpdater
import app.json.JsonConverter
import app.localization.LocalizedStrings
import app.log2.Logger
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean as MenuItem2
import cache.CacheStore
import session.UserSession
import app.util.AppContextHolder
import app.util.DeviceUuidFactory
import app.util.JsonUtils
import com.honghai.ehr.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * App 会话与配置管理器
 *
 * 单例，管理 App 运行时的状态型数据：
 *  - 项目信息（rootId / hostUrl / hostEnv 环境）
 *  - 用户信息（OA 用户，提供 userId）
 *  - 功能菜单数据（allMenuList，来自 userMenu，带 moduleCode/menuFlag/subMenuList）
 *  - 各种开关/标志（isMaster、postType、kqServiceIsOpen、noticeMessage/Pdf、ext2 等）
 *
 * 持久化通过本地配置存储 "app_config" 完成（项目信息、环境、菜单数据、ext2 等）。
 */
class AppSessionManager private constructor() {

    private val PREFS_NAME = "app_config"
    private val ROOT_ID = "app_rootId"
    private val HOST_URL = "app_host_url"
    private val HOST_ENV = "app_host_env"
    private val USER_AGENT_EXT2 = "app_user_agent_ext2"
    private val MENU_DATA = "menu_data_all"
    /**
     * Appended to MENU_DATA to form the key "menu_data_all_time", which holds the time the menu
     * data was last saved.
     */
    private val TIME_SUFFIX = "_time"
    private val KQ_SERVICE_KEY = "kq_service_is_open"

    /** 本地配置存储，文件名 "app_config" */
    private val prefs: CacheStore = CacheStore(PREFS_NAME)

    /** OA 用户信息（用户编号 / 用户身份 等） */
    private var oaUser: UserSession? = null

    /** 全部功能菜单（userMenu 解析后的一级模块列表，子菜单挂在 subMenuList） */
    private val allMenuList: ArrayList<MenuItem2> = ArrayList()

    /**
     * Watermark text, kept only in memory and changed only through setWaterContent.
     */
    private var waterContent: String = ""
    /**
     * Starts true and only parseMenuBean sets it false. Rebuilding the menu does not turn it back
     * on; only reset() does.
     */
    private var noticeMessageEnabled: Boolean = true
    /**
     * Follows the same rules as noticeMessageEnabled, but for the notice_pdf_ios module.
     */
    private var noticePdfEnabled: Boolean = true
    /**
     * Becomes true once any history_message item is parsed and stays true until reset().
     */
    private var historyMsgEnabled: Boolean = false
    private var serverTime: String = ""
    /**
     * "1" when the saved host env is "test", otherwise "0". initEnType recomputes it.
     */
    private var enType: String = ""
    /**
     * "2" for a fixed set of rootIds, otherwise "1". It is recomputed whenever project info is
     * applied.
     */
    private var postType: String = "1"
    private var isMaster: Boolean = false
    /**
     * Kept only in memory and changed only by setTypeStr.
     */
    private var typeStr: String = "1"
    private var kqServiceIsOpen: Boolean = false

    /** 重置内存态（切项目/退出登录时调用） */
    fun reset() {
        oaUser?.close()
        allMenuList.clear()
        // Clearing the companion reference makes the next getInstance() build a new manager and
        // rerun the init block. Callers that still hold this object see its fields reset.
        instance = null
        waterContent = ""
        noticeMessageEnabled = true
        noticePdfEnabled = true
        historyMsgEnabled = false
        serverTime = ""
        enType = ""
        postType = "1"
        isMaster = false
        typeStr = "1"
        kqServiceIsOpen = false
    }

    /** 清空全部本地存储（含项目信息与菜单数据） */
    fun clearAppData() {
        // Leaves the in-memory fields as they are; pair with reset() to drop those too.
        AppUrls.baseUrl = ""
        prefs.clear()
    }

    // region 初始化

    init {
        if (!"eHR_64".contains("eHR")) {
            applyProjectInfo("", "", "prod")
        }

        // Must run before initEnType, initPostType and initUserInfo, because they read rootId and
        // host env from storage; applying project info also sets AppUrls.baseUrl.
        loadProjectInfo()
        initEnType()
        initPostType()
        // Also builds the menu tree, so the notice and history flags are already set when the
        // constructor returns.
        initUserInfo()
        initIsMaster()
        initKqServiceIsOpen()
    }

    // endregion

    // region ========== 菜单数据 ==========

    /**
     * 解析"所有功能菜单"数据构建菜单树。
     *
     * 优先读本地缓存（MENU_DATA），无则从登录数据中提取。
     * 解析后存入一级模块列表（allMenuList），子菜单挂在模块的 subMenuList 上。
     */
    private fun initAllMenuList() {
        Logger.debug("initAllMenuList.")
        // The list is rebuilt from scratch each time, but flags set by earlier parses are not
        // reset here.
        allMenuList.clear()
        // Cached menu JSON takes priority over login data, so after saveAllMenuData the saved copy
        // is used until storage is cleared.
        var data = prefs.getString(MENU_DATA)
        if (data.isNullOrEmpty()) {
            Logger.debug("从登录接口提取用户菜单数据.")
            data = AppUpdater.getLoginData()
        }

        val json = JsonUtils.parseJsonSafely(data)
        // A missing "result" or "userMenu" leaves allMenuList empty without raising an error.
        val result = json.optJSONObject("result") ?: return
        val userMenuArray: JSONArray = result.optJSONArray("userMenu") ?: return

        val childCount = userMenuArray.length()
        for (i in 0 until childCount) {
            val menuItem = userMenuArray.optJSONObject(i)
            val menuBean = parseMenuBean(menuItem)
            // Only top-level modules with menuFlag "1" are kept; any other module is dropped
            // together with its children.
            if (menuBean != null && menuBean.menuFlag == "1") {
                val subMenuArray = menuItem.optJSONArray("subMenuList")
                val subMenuList = ArrayList<MenuItem2>()
                if (subMenuArray != null) {
                    // The module's moduleCode is passed as menuKey, so every descendant takes its
                    // default icon from this top-level module.
                    parseSubMenus(subMenuList, subMenuArray, menuBean.moduleCode)
                }
                // Every kept module gets a list, which is empty when the JSON has no subMenuList.
                menuBean.subMenuList = subMenuList
                allMenuList.add(menuBean)
            }
        }
    }

    /**
     * 当前保存的环境若是 "test" 则 enType 为 "1"，否则 "0"
     */
    fun initEnType() {
        val hostEnv: String = prefs.getString(HOST_ENV, "prod")
        // Example: a stored env of "test" gives "1", while "prod" or anything else gives "0". A
        // missing value defaults to "prod", which gives "0".
        enType = if ("test" == hostEnv) "1" else "0"
        Logger.debug("initEnType. enType = $enType")
    }

    /**
     * 从用户信息 json 取 backendCode，等于 "master" 时 isMaster 为 true
     */
    fun initIsMaster() {
        Logger.debug("initIsMaster.")
        // Reset first so that empty user info leaves isMaster false instead of keeping an old
        // value.
        isMaster = false
        val userData = AppUpdater.getUserInfo()
        if (TextUtils.isEmpty(userData)) return
        val json = JsonUtils.parseJsonSafely(userData)
        val result = json.optJSONObject("result")
        if (result == null) {
            isMaster = false
        } else {
            val code = JsonConverter.optStringOrEmpty(result, "backendCode")
            Logger.debug("initIsMaster. backendCode = $code")
            // The match is exact and case-sensitive, so a backendCode of "Master" gives false.
            isMaster = "master" == code
        }
        Logger.debug("initIsMaster. isMaster = $isMaster")
    }

    /**
     * kq 服务是否开启（默认关闭），持久化在 "kq_service_is_open"
     */
    fun initKqServiceIsOpen() {
        kqServiceIsOpen = prefs.getBoolean(KQ_SERVICE_KEY, false)
        Logger.debug("initKqServiceIsOpen. kqServiceIsOpen = $kqServiceIsOpen")
    }

    /**
     * postType 默认 1，特定 rootId 时改为 2
     */
    fun initPostType() {
        // Reset before the check so that switching to a project outside the list goes back to "1".
        postType = "1"
        val rootId = getRootId()
        // Example: rootId "water" gives "2", while "caibai" gives "1".
        if ("sichou" == rootId
            || "yakang" == rootId
            || "tech" == rootId
            || "cscecc" == rootId
            || "water" == rootId
        ) {
            postType = "2"
        }
        Logger.debug("initPostType. postType = $postType")
    }

    /**
     * 读取已保存的项目信息，三项都非空时应用
     */
    fun loadProjectInfo(): Boolean {
        val rootId = prefs.getString(ROOT_ID)
        val hostUrl = prefs.getString(HOST_URL)
        val hostEnv = prefs.getString(HOST_ENV)
        Logger.debug("[project_info] rootId = $rootId, hostUrl = $hostUrl")
        // All three values must be non-empty. A partial save returns false and leaves baseUrl
        // unchanged.
        if (!TextUtils.isEmpty(rootId) && !TextUtils.isEmpty(hostUrl) && !TextUtils.isEmpty(hostEnv)) {
            // Writes the same values back to storage, and also sets AppUrls.baseUrl and recomputes
            // enType and postType.
            applyProjectInfo(rootId, hostUrl, hostEnv)
            return true
        }
        return false
    }

    /**
     * 应用项目信息：三参都非空才写入，并重新计算 enType / postType
     */
    fun applyProjectInfo(rootId: String?, hostUrl: String?, hostEnv: String?) {
        // If any argument is null or empty, the call does nothing: no log, no baseUrl change and
        // no write.
        if (!rootId.isNullOrEmpty() && !hostUrl.isNullOrEmpty() && !hostEnv.isNullOrEmpty()) {
            Logger.debug("[project_info] rootId = $rootId, hostUrl = $hostUrl")
            AppUrls.baseUrl = hostUrl
            prefs.putString(ROOT_ID, rootId)
            prefs.putString(HOST_URL, hostUrl)
            prefs.putString(HOST_ENV, hostEnv)
            initEnType()
            initPostType()
        }
    }

    /**
     * 重新初始化 OA 用户信息：重新创建用户对象，更新 serverTime，并重新初始化菜单。
     */
    fun initUserInfo() {
        Logger.debug("initUserInfo.")
        val context = AppContextHolder.getInstance().context
        // 关闭原用户信息，重新创建
        oaUser?.close()
        // This local shadows the field and is used without a null check, so the field is non-null
        // afterwards; getOaUser's !! relies on that.
        val oaUser = UserSession.load(context)
        this.oaUser = oaUser

        // Without login data the menu is not rebuilt, so allMenuList keeps its current contents.
        if (TextUtils.isEmpty(AppUpdater.getLoginData())) {
            return
        }

        // An empty serverTime from the session keeps the previous value instead of clearing it.
        if (!oaUser.serverTime.isNullOrEmpty()) {
            serverTime = oaUser.serverTime
        }

        initAllMenuList()
    }

    // endregion

    // region ========== 普通配置读写 ==========

    /**
     * 保存 ext2 用户属性（trim 后写入，并打日志）
     */
    fun saveUserAgentExt2(ext2: String?) {
        // Null is stored as "" and whitespace is trimmed, so " abc " is saved as "abc".
        prefs.putString(USER_AGENT_EXT2, ext2?.trim() ?: "")
        Logger.debug("saveUserAgentExt2. ext2 = ${ext2?.trim() ?: ""}")
    }

    /** 获取 ext2 用户属性 */
    fun getUserAgentExt2(): String = prefs.getString(USER_AGENT_EXT2) ?: ""

    /**
     * 保存全部菜单数据（完整菜单 json）及保存时间，并重新初始化一级/子菜单
     */
    fun saveAllMenuData(data: String) {
        Logger.debug("saveAllMenuData.")
        // Written before the rebuild so that initAllMenuList reads this data from the cache
        // instead of from the login data.
        prefs.putString(MENU_DATA, data)
        // Records the save time in wall-clock milliseconds; getMenuDataTime reads it back.
        prefs.putLong("$MENU_DATA$TIME_SUFFIX", System.currentTimeMillis())
        initAllMenuList()
    }

    /** 获取菜单数据的最后更新时间戳毫秒 */
    fun getMenuDataTime(): Long = prefs.getLong("$MENU_DATA$TIME_SUFFIX")

    /** 保存 kq 服务开启标志 */
    fun saveKqServiceIsOpen(isOpen: Boolean) {
        kqServiceIsOpen = isOpen
        prefs.putBoolean(KQ_SERVICE_KEY, isOpen)
        Logger.debug("saveKqServiceIsOpen. kqServiceIsOpen = $kqServiceIsOpen")
    }

    /** 设置 typeStr */
    fun setTypeStr(typeStr: String) {
        this.typeStr = typeStr
    }

    /** 设置水印内容 */
    fun setWaterContent(waterContent: String) {
        this.waterContent = waterContent
    }

    /** 获取水印内容 */
    fun getWaterContent(): String = waterContent

    /**
     * 获取设备标识
     */
    fun getClientId(): String {
        val context = AppContextHolder.getInstance().context
        return DeviceUuidFactory.getInstance(context).getDeviceId()
    }

    /**
     * 根据模块编码和资源类型获取资源 ID：
     * 资源名格式 menu_id_<moduleCode>，再 getResources().getIdentifier(name, defType, packageName)
     */
    fun getMenuIconId(moduleCode: String, defType: String): Int {
        val context = AppContextHolder.getInstance().context
        // "%1s" only sets a minimum width of 1, so moduleCode is inserted unchanged; for example
        // "attend" gives "menu_id_attend".
        val iconIdName = String.format("menu_id_%1s", moduleCode)
        // getIdentifier returns 0 when no resource of that name and type exists, and parseSubMenus
        // treats 0 as "no icon".
        return context.resources.getIdentifier(iconIdName, defType, context.packageName)
    }

    // endregion

    // region ========== 保存 / 解析 ==========

    /**
     * 递归解析子菜单 JSONArray。
     *  - "-" 为分隔符菜单名
     *  - menuFlag == "1" 视为要展示可点击的菜单
     *  - 若菜单未带图标，按 menuKey 给一个默认图标资源（我的合同 / 系统消息 / 流程等）
     *  - 仍有子菜单则递归
     */
    fun parseSubMenus(subMenuList: ArrayList<MenuItem2>, subMenuArray: JSONArray, menuKey: String) {
        val childCount = subMenuArray.length()
        for (i in 0 until childCount) {
            val menuItem = subMenuArray.optJSONObject(i)
            // Null entries and entries that are not objects are skipped.
            val menuBean = parseMenuBean(menuItem) ?: continue

            // Separator entries are kept whatever their menuFlag, and they never get a default
            // icon or children.
            if ("-" == menuBean.menuName) {
                subMenuList.add(menuBean)
            } else {
                // Items with any other flag are dropped along with all their nested items.
                if ("1" == menuBean.menuFlag) { // 需要显示的菜单
                    if (menuBean.menuIconId == 0) { // 服务器没有设置图标，在这里设置
                        // Example: a child without an icon under module "me_ios" gets
                        // menu_id_my_contract, while under "works_ios" it gets
                        // menu_id_process_h5_ios.
                        menuBean.menuIconId = when (menuKey) {
                            meMenuKey -> R.drawable.menu_id_my_contract
                            messageMenuKey -> R.drawable.menu_id_system_message
                            else -> R.drawable.menu_id_process_h5_ios
                        }
                    }

                    subMenuList.add(menuBean)

                    // 可能还有下级菜单
                    val subMenuArrayTemp = menuItem.optJSONArray("subMenuList")
                    if (subMenuArrayTemp != null && subMenuArrayTemp.length() > 0) {
                        val subMenuListTemp = ArrayList<MenuItem2>()
                        menuBean.subMenuList = subMenuListTemp
                        // The same menuKey is passed down, so the default icon at every depth
                        // depends on the top-level module.
                        parseSubMenus(subMenuListTemp, subMenuArrayTemp, menuKey)
                    }
                }
            }
        }
    }

    /**
     * 将菜单 json 对象转为菜单对象，并做若干附加标记：
     *  - moduleCode 含 "-" 替换为 "_"，再取图标资源 id
     *  - URL 含 "/jsp/workFlow/app/index.jsp" 时 moduleCode 改为 vwork_workFlow（工作流）
     *  - notice_message：(caibai/jiazhixing) 或 url==appNoticeVer=0 走旧版跳转逻辑
     *  - notice_pdf_ios：同上
     */
    fun parseMenuBean(menuItem: JSONObject?): MenuItem2? {
        if (menuItem == null) return null

        val menuBean = MenuItem2()
        // optString returns "" for missing keys, so these fields are empty strings rather than
        // null.
        menuBean.moduleCode = menuItem.optString("moduleCode")
        menuBean.menuFlag = menuItem.optString("menuFlag")
        menuBean.menuOrgName = menuItem.optString("menuName")
        menuBean.menuName = LocalizedStrings.translateKey(menuBean.menuOrgName)
        menuBean.menuUrl = menuItem.optString("menuUrl")
        menuBean.menuIcon = UrlUtils.resolveFileUrl(menuItem.optString("menuIcon"))

        // 额外配置信息
        menuBean.additiveConfig = JsonConverter.optStringOrEmpty(menuItem, "additiveConfig")

        var moduleCode = menuBean.moduleCode
        // Hyphens are replaced only in the resource name; menuBean.moduleCode keeps them. For
        // example, "my-leave" looks up the drawable "menu_id_my_leave".
        if (moduleCode.contains("-")) {
            moduleCode = moduleCode.replace("-", "_")
        }
        // The icon is resolved before the workflow check, so a workflow item keeps the icon of its
        // original moduleCode.
        menuBean.menuIconId = getMenuIconId(moduleCode, "drawable")
        val menuUrl = menuBean.menuUrl
        if (!menuUrl.isNullOrEmpty()) {
            // This is a substring match anywhere in the URL. Afterwards the item can only be found
            // under "vwork_workFlow", not its server code.
            if (menuUrl.contains("/jsp/workFlow/app/index.jsp")) {
                menuBean.moduleCode = "vwork_workFlow"
            }
        }

        // These flags change even for items that the caller later drops for their menuFlag,
        // because parsing happens before filtering.
        if ("notice_message" == menuBean.moduleCode) {
            // 判断服务器是哪个项目
            val rootId = getRootId()
            // These two projects always use the old notice flow, whatever the menu URL.
            if ("caibai" == rootId || "jiazhixing" == rootId) {
                Logger.debug("(caibai/jiazhixing)消息-通知公告详情页面配置使用旧版跳转逻辑.")
                noticeMessageEnabled = false
            } else if ("appNoticeVer=0" == menuBean.menuUrl) {
                Logger.debug("消息-通知公告详情页面配置使用旧版跳转逻辑. $menuBean")
                noticeMessageEnabled = false
            }
        } else if ("notice_pdf_ios" == menuBean.moduleCode) {
            // 判断服务器是哪个项目
            val rootId = getRootId()
            if ("caibai" == rootId || "jiazhixing" == rootId) {
                Logger.debug("(caibai/jiazhixing)消息-通知公告详情页面配置使用旧版跳转逻辑.")
                noticePdfEnabled = false
            } else if ("appNoticeVer=0" == menuBean.menuUrl) {
                Logger.debug("办公-通知公告详情页面配置使用旧版跳转逻辑. $menuBean")
                noticePdfEnabled = false
            }
        } else if ("history_message" == menuBean.moduleCode) {
            // 配置了历史消息菜单
            historyMsgEnabled = true
        }

        return menuBean
    }

    /**
     * 返回全部一级功能模块列表
     */
    fun getAllMenuModules(): ArrayList<MenuItem2> {
        Logger.debug("getAllMenuModule().")
        // Returns the live list, not a copy, so a later menu rebuild clears and refills this same
        // list under the caller.
        return allMenuList
    }

    /** 在全部一级模块的子菜单中按 moduleCode 查找菜单 */
    fun findMenu(menuId: String): MenuItem2? {
        // Only searches below the top-level modules, so a top-level moduleCode itself is never
        // matched.
        for (i in allMenuList.indices) {
            val subMenuList = allMenuList[i].subMenuList
            if (subMenuList != null && subMenuList.isNotEmpty()) {
                val menuBean = findMenuInList(menuId, subMenuList)
                if (menuBean != null) {
                    return menuBean
                }
            }
        }
        return null
    }

    /** 在菜单列表及其下级菜单中递归按 moduleCode 查找菜单 */
    fun findMenuInList(moduleCode: String, list: ArrayList<MenuItem2>): MenuItem2? {
        if (list.isNotEmpty()) {
            for (i in list.indices) {
                // The search is depth-first: an item is checked before its children, and the first
                // match in list order wins.
                if (moduleCode == list[i].moduleCode) {
                    return list[i]
                }
                val subMenuList = list[i].subMenuList
                if (subMenuList != null && subMenuList.isNotEmpty()) {
                    val menuBean = findMenuInList(moduleCode, subMenuList)
                    if (menuBean != null) {
                        return menuBean
                    }
                }
            }
        }
        return null
    }

    /** 获取指定一级模块的子菜单列表 */
    fun getSubMenuList(menuKey: String): ArrayList<MenuItem2>? {
        Logger.debug("menuKey = $menuKey")
        // An empty list triggers initUserInfo, which rebuilds only when login data exists;
        // otherwise no module matches and null is returned.
        if (allMenuList.isEmpty()) {
            initUserInfo()
        }
        for (i in allMenuList.indices) {
            if (menuKey == allMenuList[i].moduleCode) {
                // May return an empty list for a module without children; null means the module
                // was not found.
                return allMenuList[i].subMenuList
            }
        }
        return null
    }

    // endregion

    /**
     * 获取 OA 用户信息，用户为空或 userId 为空时重新初始化
     */
    fun getOaUser(): UserSession {
        val user = oaUser
        // A user whose userId is empty is reloaded, the same as a missing user.
        if (user != null) {
            val userId = user.userId
            if (userId.isNullOrEmpty()) {
                Logger.debug("重新初始化用户信息.")
                initUserInfo()
            }
        } else {
            Logger.debug("重新初始化用户信息.")
            initUserInfo()
        }

        // initUserInfo always assigns the field, so it is non-null here.
        return oaUser!!
    }

    /** 获取当前用户 id，为空时返回 "" */
    fun getUserId(): String {
        // getOaUser may reload the session first; if userId is still empty, "" is returned.
        if (TextUtils.isEmpty(getOaUser().userId)) {
            return ""
        }
        return getOaUser().userId
    }

    /** 设置服务器时间 */
    fun setServerTime(serverTime: String) {
        this.serverTime = serverTime
    }

    fun getServerTime(): String = serverTime

    fun getEnType(): String = enType

    fun getPostType(): String = postType

    fun isMaster(): Boolean = isMaster

    fun getTypeStr(): String = typeStr

    /**
     * Read from storage on every call, so it reflects the most recent applyProjectInfo.
     */
    fun getRootId(): String = prefs.getString(ROOT_ID)

    /**
     * 更新 hostUrl 并持久化（rootId 与 hostEnv 沿用已保存的值）
     */
    fun updateHostUrl(hostUrl: String) {
        // If rootId or host env was never saved, applyProjectInfo ignores the call and the URL
        // stays unchanged.
        applyProjectInfo(getRootId(), hostUrl, prefs.getString(HOST_ENV))
    }

    /** 获取服务环境名 */
    fun getHostEnv(): String? = prefs.getString(HOST_ENV)

    /** kq 服务是否开启：默认关闭 */
    val isKqServiceIsOpen: Boolean
        get() = kqServiceIsOpen

    /** 是否开启消息通知公告界面的新版跳转逻辑 */
    val isNoticeMessageEnabled: Boolean
        get() = noticeMessageEnabled

    /** 是否开启办公通知公告界面的新版跳转逻辑 */
    val isNoticePdfEnabled: Boolean
        get() = noticePdfEnabled

    /** 消息列表是否显示“历史消息”菜单 */
    fun isHistoryMsgEnabled(): Boolean = historyMsgEnabled

    /**
     * These keys are compared with top-level moduleCode values in parseSubMenus to choose default
     * icons.
     */
    companion object {
        // region 静态常量 / 单例

        /** 我的菜单 ID */
        val meMenuKey = "me_ios"

        /** 消息菜单 ID */
        val messageMenuKey = "message_ios"

        /** 工作菜单 ID */
        val worksMenuKey = "works_ios"

        /** 通讯录菜单 ID */
        val contactsMenuKey = "contacts_ios"

        /** Tab 菜单校验 Key */
        val tabMenuCheckKey = "tab_menu_check"

        /** 单例实例，reset() 时置空 */
        private var instance: AppSessionManager? = null

        /** 获取单例，为空时创建 */
        @Synchronized
        fun getInstance(): AppSessionManager {
            // getInstance is synchronized, so at most one instance is built at a time, and the
            // init block runs while the lock is held.
            if (instance == null) {
                instance = AppSessionManager()
            }
            return instance!!
        }

        // endregion
    }
}
