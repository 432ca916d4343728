/*
 * Shows one contact's detail page. onCreate reads the query bean from the launching intent, sets
 * up the views and starts ContactDetailLoader with this activity as its callback. The loader reads
 * the ids through the get*4ContactDetail methods and hands its result to
 * onFinish4ContactDetailBean. That method builds a ContactDetailDisplay whose rows depend on the
 * session root id and on custom fields grouped by their translation key. bindDetail fills the
 * header, toolbar and adapter and keeps the display in detailBean for the avatar click; the
 * options entry stays hidden until a result enables it.
 */
package com.dorlevik.mobilefieldwork.ui.contacts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ImagePreviewHelper
import app.common.AppSessionManager
import app.common.ImageLoader
import app.contact.ContactDetailLoader
import app.contact2.ContactDetailCallback
import app.localization.LocalizedStrings
import app.log2.Logger
import app.transfer.ServerNoticeDialog
import app.util.IntentKeys
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.contacts.builder.ContactDetailAdapter
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean
import contact.ContactDetailDisplay
import contact.ContactDetailField
import update.AppUpdater

/**
 * <p>显示联系人具体开情页</p>
 *
 */
class ContactDetailActivity : WqbBaseActivity(), View.OnClickListener, ContactDetailCallback {

    private var headerImage: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var postNameView: TextView? = null
    private var infoRecyclerView: RecyclerView? = null
    /**
     * Created in onCreateOptionsMenu; onFinish4ContactDetailBean can only enable it if the menu
     * already exists when the result arrives.
     */
    private var saveMenuItem: MenuItem? = null

    private var adapter: ContactDetailAdapter? = null
    private var imageLoader: ImageLoader? = null
    /**
     * Set in onCreate from the serializable EXTRA_DATA extra; the id getters read it, so it is
     * assigned before loader.send() runs.
     */
    private lateinit var mQueryBean: OrgDeptTreeAndUsersItemBean
    /**
     * Last display bound by bindDetail; null until the first result arrives.
     */
    private var detailBean: ContactDetailDisplay? = null
    /**
     * Taken from the isShowHistorical extra; in the zjqj branch it forces the on-job row to
     * appear.
     */
    private var showHistorical = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_detail_activity)

        // The cast throws if the extra is missing or of another type; ContactSearchActivity puts
        // an OrgDeptTreeAndUsersItemBean built from the chosen search item here.
        mQueryBean = intent.getSerializableExtra(IntentKeys.EXTRA_DATA) as OrgDeptTreeAndUsersItemBean
        showHistorical = intent.getBooleanExtra("isShowHistorical", false)
        imageLoader = ImageLoader.getInstance(this@ContactDetailActivity)
        headerImage = findViewById(R.id.contact_detail_header_img)
        headerImage?.setOnClickListener(this)
        nameView = findViewById(R.id.contact_detail_name_tv)
        postNameView = findViewById(R.id.contact_detail_post_name_tv)
        infoRecyclerView = findViewById(R.id.contact_detail_info_rv)
        infoRecyclerView?.layoutManager = LinearLayoutManager(this@ContactDetailActivity, LinearLayoutManager.VERTICAL, false)

        // The adapter starts empty and is filled only by bindDetail.
        adapter = ContactDetailAdapter()
        infoRecyclerView?.adapter = adapter

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor on the next line to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(context, R.color.contact_detail_status_bar_color)

        AppUpdater.applyAvatarShape(headerImage)

        // The loader gets this activity as its ContactDetailCallback; the loading dialog opened
        // here is closed in onFinish4ContactDetailBean.
        val loader = ContactDetailLoader(this@ContactDetailActivity, this)
        showLoadingDialog()
        loader.send()
    }

    /**
     * The id getters return the values ContactSearchActivity copied from the search item (userId,
     * changeId, struId as ptStaffStruId).
     */
    override fun getOtherUserId4ContactDetail(): String {
        return mQueryBean.userId
    }

    override fun getChangeId4ContactDetail(): String? {
        return mQueryBean.changeId
    }

    override fun getStaffStruId4ContactDetail(): String? {
        return mQueryBean.ptStaffStruId
    }

    /**
     * Rows are added in a fixed order: mobile, email, branch, the department block, the
     * root-specific rows, and finally the ungrouped custom fields. Each built-in row is followed
     * by the custom fields whose translation equals that row's key. A custom group whose key is
     * not looked up in the branch the root selects is not shown.
     */
    override fun onFinish4ContactDetailBean(contactDetail: ContactDetailBean?) {
        // Dismissed before the null check, so the dialog closes even when the fetch yields
        // nothing; on null the page keeps its empty views.
        dismissLoadingDialog()

        if (null == contactDetail) {
            return
        }

        val sessionManager = AppSessionManager.getInstance()
        val root = sessionManager.getRootId()
        val userMenuBean = sessionManager.findMenu("app_staff_detail")
        // The web entry is shown only if the session holds the app_staff_detail menu with a
        // non-empty URL.
        if (null != saveMenuItem && null != userMenuBean) {
            if (userMenuBean.menuUrl.length > 0) {
                saveMenuItem!!.isVisible = true

                val intent = Intent(this, WqbH5WebViewActivity::class.java)
                intent.putExtra(IntentKeys.WebArgKeys.url, userMenuBean.menuUrl)
                // Example: userId u1 and staffId s1 give the params string
                // pt_userId=u1&staffId=s1.
                intent.putExtra(IntentKeys.WebArgKeys.params, "pt_userId=" + contactDetail.userId + "&staffId=" + contactDetail.staffId)
                saveMenuItem!!.intent = intent
            }
        }

        // 字段展示列表
        val displayVar = ContactDetailDisplay()
        displayVar.userId = contactDetail.chatId
        displayVar.userName = contactDetail.userName
        displayVar.mobilePhone = contactDetail.mobile
        displayVar.userPhoto = contactDetail.userPhoto
        var postName = contactDetail.postName
        // For cscecc, a non-empty mainPostName replaces postName. Then each comma-separated
        // conPostName entry that is not already a substring of the text is appended. Example: main
        // "A" and con "B,A" give "A, B", because "A" is already contained. The entries are not
        // trimmed, so "B, A" yields " A" as its second entry.
        if ("cscecc" == root) {
            postName = if (contactDetail.mainPostName == null || contactDetail.mainPostName!!.isEmpty()) contactDetail.postName else contactDetail.mainPostName
            val conPostName = contactDetail.conPostName
            if (!TextUtils.isEmpty(conPostName)) {
                Logger.debug("postName = $postName, conPostName = ${contactDetail.conPostName}")
                val posts = conPostName.split(",")
                for (post in posts) {
                    if (!postName.contains(post)) {
                        postName += ", $post"
                    }
                }
            }
        }
        displayVar.postName = postName

        val displayBeans = ArrayList<ContactDetailField>()
        val customGroupFields = HashMap<String, ArrayList<ContactDetailField>>()
        val defaultCustomFields = ArrayList<ContactDetailField>()
        // Fields with an empty translation go to defaultCustomFields and are shown last. The rest
        // are grouped by translation, and each group is placed after the built-in row with that
        // key; server order is kept within each group.
        contactDetail.customFields?.let {
            for (customField in it) {
                val field = ContactDetailField()
                field.aliasName = customField.fieldName
                field.value = customField.fieldValue
                // isShowPhone is set only for a non-empty value without '*', so masked numbers do
                // not get the flag; the built-in mobile row below uses the same rule.
                if ( "mobile" == customField.type && !customField.fieldValue.isNullOrEmpty() && !customField.fieldValue!!.contains("*") ) {
                    field.isShowPhone = true
                }

                if (customField.translation.isNullOrEmpty()) {
                    defaultCustomFields.add(field)
                } else {
                    // Example: two fields translated as "mobile" form one list, which is inserted
                    // right after the built-in mobile row.
                    var groupFields = customGroupFields[customField.translation]
                    if (null == groupFields) {
                        groupFields = ArrayList()
                        customGroupFields[customField.translation!!] = groupFields
                    }
                    groupFields.add(field)
                }
            }
        }

        // Root ovvi gets neither the mobile nor the email row, and the mobile and eMail custom
        // groups are not shown for it either.
        if ("ovvi" != root) {
            // 手机
            val mobileField = ContactDetailField()
            mobileField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_mobile)
            mobileField.value = contactDetail.mobile
            if (!TextUtils.isEmpty(contactDetail.mobile) && !contactDetail.mobile!!.contains("*")) {
                mobileField.isShowPhone = true
            }
            displayBeans.add(mobileField)

            // 自定义字段
            customGroupFields["mobile"]?.let { displayBeans.addAll(it) }

            // cscecc drops only the email row. For sdtk, the email row shows hsbExtMail under a
            // translated label instead of geteMail().
            if ("cscecc" != root) {
                // 邮箱
                val emailField = ContactDetailField()
                emailField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_email)
                emailField.value = contactDetail.geteMail()
                if (root == "sdtk") {  //个人邮箱字段
                    emailField.aliasName = LocalizedStrings.translateValue("个人邮箱")
                    emailField.value = contactDetail.hsbExtMail
                }
                displayBeans.add(emailField)

                // 自定义字段
                customGroupFields["eMail"]?.let { displayBeans.addAll(it) }
            }
        }

        // 所属分支机构
        val unitNameField = ContactDetailField()
        unitNameField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_company)
        // Only the label differs for zjqj and sdtk; the value is belongUnitOrgName for every root.
        if (root == "zjqj") {
            unitNameField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_belongUnitOrgName_zjqj)
        } else if (root == "sdtk") {
            unitNameField.aliasName = LocalizedStrings.translateValue("分支")
        }
        unitNameField.value = contactDetail.belongUnitOrgName
        displayBeans.add(unitNameField)

        // 自定义字段
        customGroupFields["belongUnitOrgName"]?.let { displayBeans.addAll(it) }

        val deptOrgTwoTag = "deptOrgTwo" //所属公司
        // cscecc shows the company and the full org path in place of the department name, the
        // department link and the boss row.
        if ("cscecc" == root) {
            // 所属公司
            val deptOrgTwoField = ContactDetailField()
            deptOrgTwoField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_deptOrgTwo)
            deptOrgTwoField.value = contactDetail.deptOrgTwo
            displayBeans.add(deptOrgTwoField)

            // 自定义字段
            customGroupFields["deptOrgTwo"]?.let { displayBeans.addAll(it) }

            // 所属部门
            val deptNameField = ContactDetailField()
            deptNameField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_orgFullPath)
            deptNameField.value = contactDetail.orgFullPath
            displayBeans.add(deptNameField)

            // 自定义字段
            customGroupFields["orgFullPath"]?.let { displayBeans.addAll(it) }
        } else {
            // 所属部门
            val deptNameField = ContactDetailField()
            deptNameField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_dept_name)
            deptNameField.value = contactDetail.deptName
            // With a department id, the row gets a ContactTreeActivity intent carrying that id and
            // extra_boolean true. The intent is stored in fieldContent as an intent-scheme URI
            // string, not as an Intent object.
            if (!TextUtils.isEmpty(contactDetail.deptId)) {
                val deptIntent = Intent(this, ContactTreeActivity::class.java)
                deptIntent.putExtra(IntentKeys.EXTRA_DATA, contactDetail.deptId)
                deptIntent.putExtra("extra_boolean", true)
                deptNameField.fieldContent = deptIntent.toUri(Intent.URI_INTENT_SCHEME)
                Logger.debug("[" + deptNameField.aliasName + "] fieldContent = " + deptNameField.fieldContent)
            }
            displayBeans.add(deptNameField)

            // 自定义字段
            customGroupFields["deptName"]?.let { displayBeans.addAll(it) }

            // zjqj replaces the boss row with unit, on-job, weekly-plan and quarterly-performance
            // rows. The unit row is inserted at size - 1, i.e. before whatever row is last at that
            // moment. With no custom fields, [mobile, email, branch, dept] becomes [mobile, email,
            // branch, unit, dept]. The unit's custom group (key deptOrgFour or deptOrgTwo,
            // matching the source used) goes right after the unit row.
            if ("zjqj" == root) {
                // 所属单位
                val deptNameField1 = ContactDetailField()
                deptNameField1.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_deptOrgTwo_zjqj)
                // The unit row uses deptOrgFour and its id, or deptOrgTwo and deptOrgTwoId when
                // deptOrgFour is empty; it becomes a link only when both the name and the id are
                // non-empty.
                deptNameField1.value = if (TextUtils.isEmpty(contactDetail.deptOrgFour)) contactDetail.deptOrgTwo else contactDetail.deptOrgFour
                val deptOrgId = if (TextUtils.isEmpty(contactDetail.deptOrgFour)) contactDetail.deptOrgTwoId else contactDetail.deptOrgFourId
                if (!TextUtils.isEmpty(deptNameField1.value) && !TextUtils.isEmpty(deptOrgId)) {
                    val deptIntent1 = Intent(this, ContactTreeActivity::class.java)
                    deptIntent1.putExtra(IntentKeys.EXTRA_DATA, deptOrgId)
                    deptIntent1.putExtra("extra_boolean", true)
                    deptNameField1.fieldContent = deptIntent1.toUri(Intent.URI_INTENT_SCHEME)
                    Logger.debug("[" + deptNameField1.aliasName + "] fieldContent = " + deptNameField1.fieldContent)
                }
                // 添加在“所属部门”的上面
                displayBeans.add(displayBeans.size - 1, deptNameField1)

                // 自定义字段
                customGroupFields[if (!TextUtils.isEmpty(contactDetail.deptOrgFour)) "deptOrgFour" else deptOrgTwoTag]
                    ?.let { displayBeans.addAll(displayBeans.indexOf(deptNameField1) + 1, it) }

                // The row appears when showHistorical is set or isOnJob is "2", and it reads as
                // the yes string only for "1". So without showHistorical, a "1" contact gets no
                // row and a "2" contact shows the no string.
                if (showHistorical || "2" == contactDetail.isOnJob) {
                    // 是否在职
                    val isEnableField = ContactDetailField()
                    isEnableField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_isOnJob_zjqj)
                    isEnableField.value = if (("1" == contactDetail.isOnJob)) LocalizedStrings.getResourceText(R.string.contact_detail_isOnJob_y_zjqj) else LocalizedStrings.getResourceText(R.string.contact_detail_isOnJob_n_zjqj)
                    displayBeans.add(isEnableField)

                    // 自定义字段
                    customGroupFields["isOnJob"]?.let { displayBeans.addAll(it) }
                }

                // 每周工作计划
                val workPlanField = ContactDetailField()
                workPlanField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_work_plan_zjqj)
                workPlanField.value = LocalizedStrings.getResourceText(R.string.contact_detail_staff_workly_plan_zjqj)
                // These two rows take no server value: their label strings act as values, and
                // fieldContent holds a WqbH5WebViewActivity intent for a fixed path plus staffId,
                // stored as an intent URI.
                val weeklyPlanIntent = createWebIntent("/DorlevikPlatform/H5App/staffInfoSearch/staffInfoModule/weeklyWorkSchedule.jsp", "staffId=" + contactDetail.staffId)
                workPlanField.fieldContent = weeklyPlanIntent.toUri(Intent.URI_INTENT_SCHEME)
                Logger.debug("[" + workPlanField.aliasName + "] fieldContent = " + workPlanField.fieldContent)
                displayBeans.add(workPlanField)

                // 自定义字段
                customGroupFields["workPlan"]?.let { displayBeans.addAll(it) }

                // 季度绩效
                val quarterlyPerformanceField = ContactDetailField()
                quarterlyPerformanceField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_quarterly_performance_zjqj)
                quarterlyPerformanceField.value = LocalizedStrings.getResourceText(R.string.contact_detail_quarterly_performance_zjqj)
                val quarterlyPerformanceIntent = createWebIntent("/DorlevikPlatform/H5App/staffInfoSearch/staffInfoModule/performance.jsp", "staffId=" + contactDetail.staffId)
                quarterlyPerformanceField.fieldContent = quarterlyPerformanceIntent.toUri(Intent.URI_INTENT_SCHEME)
                Logger.debug("[" + quarterlyPerformanceField.aliasName + "] fieldContent = " + quarterlyPerformanceField.fieldContent)
                displayBeans.add(quarterlyPerformanceField)

                // 自定义字段
                customGroupFields["quarterlyPerformance"]?.let { displayBeans.addAll(it) }
            } else {
                // 上级领导
                val bossNameField = ContactDetailField()
                bossNameField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_boss_name)
                bossNameField.value = contactDetail.bossName
                displayBeans.add(bossNameField)

                // 自定义字段
                customGroupFields["bossName"]?.let { displayBeans.addAll(it) }
            }
        }

        // shentu adds four more rows after the department block, each followed by its own custom
        // group.
        if ("shentu" == root) {
            // 专业职称
            val technicalTitleField = ContactDetailField()
            technicalTitleField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_technical_title)
            technicalTitleField.value = contactDetail.technicalTitle
            displayBeans.add(technicalTitleField)

            // 自定义字段
            customGroupFields["technicalTitle"]?.let { displayBeans.addAll(it) }

            // 岗位/职责
            val dutyInfoField = ContactDetailField()
            dutyInfoField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_duty_info)
            dutyInfoField.value = contactDetail.dutyInfo
            displayBeans.add(dutyInfoField)

            // 自定义字段
            customGroupFields["dutyInfo"]?.let { displayBeans.addAll(it) }

            // 干部管理层级
            val adminLevelField = ContactDetailField()
            adminLevelField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_admin_level)
            adminLevelField.value = contactDetail.adminLevel
            displayBeans.add(adminLevelField)

            // 自定义字段
            customGroupFields["adminLevel"]?.let { displayBeans.addAll(it) }

            // 身份
            val identityField = ContactDetailField()
            identityField.aliasName = LocalizedStrings.getResourceText(R.string.contact_detail_identity)
            identityField.value = contactDetail.identity
            displayBeans.add(identityField)

            // 自定义字段
            customGroupFields["identity"]?.let { displayBeans.addAll(it) }
        }

        // 未分组的自定义字段
        displayBeans.addAll(defaultCustomFields)

        // Nothing reaches the screen until bindDetail takes this display.
        displayVar.variableList = displayBeans

        bindDetail(displayVar)
    }

    /**
     * Reuses the save menu layout but relabels its item and hides it; only
     * onFinish4ContactDetailBean can show it again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_save, menu)
        saveMenuItem = menu.findItem(R.id.menu_id_save)
        saveMenuItem?.title = LocalizedStrings.getResourceText(R.string.contact_view_detail_info)
        saveMenuItem?.isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Starts the intent attached in onFinish4ContactDetailBean; if none is attached, the click
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (R.id.menu_id_save == item.itemId) {
            item.intent?.let {
                startActivity(it)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Before any result, detailBean is null, so userPhoto reads as null and the empty check shows
     * the no-photo notice instead of a preview.
     */
    override fun onClick(v: View) {
        if (R.id.contact_detail_header_img == v.id) {
            if (TextUtils.isEmpty(detailBean?.userPhoto)) {
                ServerNoticeDialog(
                    this@ContactDetailActivity, LocalizedStrings.getResourceText(R.string.contact_detail_photo_null)
                ).show()
                return
            }

            ImagePreviewHelper.previewImage(this@ContactDetailActivity, detailBean?.userPhoto)
        }
    }

    /**
     * Used by the zjqj web rows; it puts the path and params under the same WqbH5WebViewActivity
     * extra keys as the options-menu intent.
     */
    private fun createWebIntent(url: String, params: String): Intent {
        val intent = Intent(this@ContactDetailActivity, WqbH5WebViewActivity::class.java)
        intent.putExtra(IntentKeys.WebArgKeys.url, url)
        intent.putExtra(IntentKeys.WebArgKeys.params, params)
        return intent
    }

    /**
     * Null input leaves all views unchanged.
     */
    private fun bindDetail(displayVar: ContactDetailDisplay?) {
        if (null == displayVar) {
            return
        }

        nameView?.text = displayVar.userName
        postNameView?.text = displayVar.postName

        val collapsingToolbarLayout: CollapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        collapsingToolbarLayout.title = displayVar.userName //设置title为用户名
        collapsingToolbarLayout.setCollapsedTitleTextColor(
            ContextCompat.getColor(
                context, R.color.rs_white
            )
        ) //设置收缩后Toolbar上字体的颜色
        // With a transparent expanded title, the name text view is the only name visible while the
        // bar is open; the white title appears once it collapses.
        collapsingToolbarLayout.setExpandedTitleColor(
            ContextCompat.getColor(
                context, R.color.rs_transparent
            )
        ) //设置展开后Title的颜色为透明

        detailBean = displayVar //保存最新的详情数据
        imageLoader?.loadImage(headerImage, detailBean?.userPhoto, detailBean?.userName)

        // Each result rebuilds every row, so the whole list is reset rather than updated item by
        // item.
        adapter?.let {
            it.setDetails(detailBean?.variableList)
            it.notifyDataSetChanged()
        }
    }
}
