/*
 * Shows one organisation node as a browsable tree, with a row of breadcrumb labels, a list of
 * child departments and a list of users, and lets the user walk down into departments or up to
 * parent organisations. onCreate reads the start struId and flags from the intent and calls send
 * on the controller. The controller asks this activity for getStruId4OrgDeptTreeAndUsers and
 * isGetParent4OrgDeptTreeAndUsers and reports back through onFinishForOrgDeptTreeAndUsers. The
 * shared fields selectedStruId, loadMode and currentTreeBean decide what is requested and how the
 * reply is attached to what is already shown. renderDeptLabels redraws the whole screen from
 * currentTreeBean.
 */
package com.dorlevik.mobilefieldwork.ui.contacts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.AppSessionManager
import app.common.ImageLoader
import app.localization.LocalizedStrings
import app.log2.Logger
import app.richtext.SpannedTextBuilder
import app.util.IntentKeys
import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.base.EHRTitleBarBaseActivity
import app.callback.OrgDeptTreeAndUsersCallback
import app.org.OrgDeptTreeAndUsersController
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean
import update.AppUpdater

/**
 * Acts as the callback for its own OrgDeptTreeAndUsersController, so every send ends in
 * onFinishForOrgDeptTreeAndUsers on this instance.
 */
class ContactTreeActivity : EHRTitleBarBaseActivity(), OrgDeptTreeAndUsersCallback {

    private lateinit var searchTv: TextView
    private lateinit var labelLayout: LinearLayout
    private lateinit var labelScrollView: HorizontalScrollView
    private lateinit var subDeptListLayout: LinearLayout
    private lateinit var userListLayout: LinearLayout
    private lateinit var userCountTv: TextView
    private var imageLoader: ImageLoader? = null
    private var selectedStruId: String? = null//传过来的组织的struId
    /**
     * Read from "extra_boolean". It switches the label row, the back behaviour and the "1"/"0"
     * flag sent to the controller.
     */
    private var isParentMode = false//true：向上构建以父组织
    private lateinit var orgDeptTreeController: OrgDeptTreeAndUsersController
    /**
     * Node currently rendered. In downward mode, nodes opened from the sub-department list are
     * chained through parentBean, so back can step up without a new request.
     */
    private var currentTreeBean: OrgDeptTreeAndUsersBean? = null
    /**
     * Stays 0 for the first load. It is set to 1 by a sub-department click, so the reply is
     * chained under currentTreeBean. It is set to 2 by a label click or a parent step, so the
     * reply replaces currentTreeBean.
     */
    private var loadMode = 0//1：点部门显示树形，其子部门或人，2：点标签显示树形，其子部门或人

    /**
     * In downward mode, back finishes the activity once the shown node's struId equals this value.
     */
    private var initialStruId: String? = null
    /**
     * Ancestor struId at which renderDeptLabels stops collecting parents.
     */
    private var topParentStruId: String? = null
    private var extraData1: String? = null //传过来的额外数据，显示为标签
    /**
     * Refreshed on every render and passed to the search screen as its EXTRA_DATA.
     */
    private var struTreeCode: String? = null

    /**
     * 是否显示历史组织(已撤销)和人员(已离任)
     */
    private var showHistorical: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Session type "2" picks the alternate layout. renderUsers also checks the same type
        // before hiding an empty user list.
        if ("2" == AppSessionManager.getInstance().getTypeStr()) {
            setContentView(R.layout.contact_tree2_activity)
        } else {
            setContentView(R.layout.contact_tree_activity)
        }

        // Must be set before send, because the controller reads it back through
        // getStruId4OrgDeptTreeAndUsers.
        selectedStruId = intent.getStringExtra(IntentKeys.EXTRA_DATA)
        extraData1 = intent.getStringExtra("extra_data1")
        isParentMode = intent.getBooleanExtra("extra_boolean", false)
        showHistorical = intent.getBooleanExtra("isShowHistorical", false)
        Logger.debug("是否展示历史组织(已撤销)和人员(已离任)：" + (if (showHistorical) "是" else "否"))


        labelScrollView = findViewById(R.id.contactTreeDeptLabelSv)
        labelLayout = findViewById(R.id.contactTreeDeptLabelLayout)
        searchTv = findViewById(R.id.contactTreeSearchTv)
        subDeptListLayout = findViewById(R.id.contactTreeSubDeptListLayout)
        userListLayout = findViewById(R.id.contactTreeUserListLayout)
        userCountTv = findViewById(R.id.contactTreeUserCountTv)

        imageLoader = ImageLoader.getInstance(this)
        searchTv.text = LocalizedStrings.getResourceText(R.string.default_search_hint_keyword)
        searchTv.setOnClickListener {
            val intent = Intent(this, ContactSearchActivity::class.java)
            intent.putExtra("isShowHistorical", showHistorical)
            intent.putExtra(IntentKeys.EXTRA_DATA, struTreeCode)
            startActivity(intent)
        }
        setTitlebarLeftOnClickListener {
            finish()
        }

        initialStruId = selectedStruId
        // Holds the start id, or an empty string when none was passed, so the first parent walk
        // stops at the starting node.
        topParentStruId = getStruId4OrgDeptTreeAndUsers()
        orgDeptTreeController = OrgDeptTreeAndUsersController(this, this, showHistorical)
        // The dialog is dismissed in onFinishForOrgDeptTreeAndUsers, including when the reply is
        // null.
        showLoadingDialog()
        orgDeptTreeController.send()
    }

    override fun onBackPressed() {
        // Before any reply has been rendered, back behaves normally.
        if (currentTreeBean == null) {
            super.onBackPressed()
            return
        }
        if (isParentMode) {
            // Parent mode goes up by requesting parentList[0] as a new root with loadMode 2. When
            // there are no parents, the activity closes.
            val parentList = currentTreeBean!!.parentList
            if (parentList != null && parentList.size > 0) {
                selectedStruId = parentList[0].struId
                topParentStruId = selectedStruId
                loadMode = 2
                showLoadingDialog()
                orgDeptTreeController.send()
            } else {
                super.onBackPressed()
            }
        } else {
            // Downward mode pops the local chain. For example, start at A and open child B: the
            // first back shows A again, and the second back finishes because A's struId equals
            // initialStruId.
            if (currentTreeBean?.struId.equals(initialStruId)) {
                super.onBackPressed()
            } else {
                currentTreeBean = currentTreeBean!!.parentBean
                labelScrollView.visibility = View.VISIBLE
                renderDeptLabels()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFinishForOrgDeptTreeAndUsers(bean: OrgDeptTreeAndUsersBean?) {
        dismissLoadingDialog()

        // A null reply leaves the screen and currentTreeBean unchanged.
        if (bean == null) {
            return
        }
        when (loadMode) {
            // Links the new node under the node it was opened from, which is what lets
            // onBackPressed return to it.
            1 -> {
                val nBean = bean
                nBean.parentBean = currentTreeBean
                currentTreeBean = nBean
            }

            2 -> currentTreeBean = bean//标签
            else -> currentTreeBean = bean
        }
        renderDeptLabels()
    }

    /**
     * Sends an empty string rather than null when no struId is selected.
     */
    override fun getStruId4OrgDeptTreeAndUsers(): String = if (TextUtils.isEmpty(selectedStruId)) "" else selectedStruId!!

    //是否向上构建以父组织
    override fun isGetParent4OrgDeptTreeAndUsers(): String =
        if (isParentMode) "1" else "0"

    /**
     * Every label is inserted at index 0, so the label added last ends up leftmost.
     */
    private fun renderDeptLabels() {
        labelLayout.removeAllViews()
        val bean = currentTreeBean
        // Set before the null check, so the count line is updated even when there is no node.
        userCountTv.text = LocalizedStrings.getFormattedResource(R.string.contact_tree_user_count,
                "dynamic_msg_user_count", bean?.allUniqueUserCount)
        if (bean != null) {

            struTreeCode = bean.struTreeCode
            Logger.debug("mStruTreeCode = $struTreeCode")

            setPageTitle(bean.struName)
            if (isParentMode) {//向上
                val parentList = bean.parentList
                if (parentList != null && parentList.size > 0) {
                    // The current organisation is added first, in gray and without an arrow, so it
                    // stays rightmost.
                    addDeptLabel(false, bean, R.color.default_gray)//加当前组织标签
                    Logger.debug("mTopParentStruIdStr = $topParentStruId")
                    // 收集上级组织，遇到顶层组织时停止
                    val tempList = ArrayList<OrgDeptTreeAndUsersBean>()
                    // Walks parentList from its end and stops at topParentStruId without including
                    // it. For example, with parents [P1, P2, P3] and no match, tempList is [P3,
                    // P2, P1].
                    for (parentItem in parentList.reversed()) {
                        if (topParentStruId == parentItem.struId) {
                            break
                        }
                        tempList.add(parentItem)
                    }
                    val len = tempList.size
                    if (len > 0) {
                        // Adds tempList[len-1] down to tempList[1], each at index 0. With [P3, P2,
                        // P1] the row becomes P2 P1 Current.
                        var i = len - 1
                        while (i >= 1) {
                            addDeptLabel(true, tempList[i], R.color.contact_tree_cur_label_txt_color)
                            i--
                        }
                        // tempList[0] goes leftmost, giving P3 P2 P1 Current. Unlike the others,
                        // its click goes back, which requests parentList[0].
                        val topStruName = tempList[0].struName
                        val topParentLabelTv = createLabelView(true, R.color.contact_tree_cur_label_txt_color)
                        topParentLabelTv.text = topStruName
                        topParentLabelTv.setOnClickListener { onBackPressed() }
                        labelLayout.addView(topParentLabelTv, 0)
                    }
                } else {
                    // With no parents, only a plain gray label is shown. Its click goes back,
                    // which then finishes the activity.
                    val topParentLabelTv = createLabelView(false, R.color.default_gray)
                    topParentLabelTv.text = bean.struName
                    topParentLabelTv.setOnClickListener { onBackPressed() }
                    labelLayout.addView(topParentLabelTv, 0)
                }
            } else {//向下
                addDeptLabel(false, bean, R.color.default_gray)
            }
            // 标签定位到最右边
            runDelayed(Runnable { labelScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT) }, 100)

            //组织树
            renderSubDepts(bean)
            //人员
            renderUsers(bean)
        }
        // Added after the node labels at index 0, so the extra label sits leftmost. This only
        // happens in downward mode and even when currentTreeBean is null; tapping it goes back.
        if (!isParentMode && !extraData1.isNullOrEmpty()) {
            //extraData:其他数据
            val extraLabelTv = createLabelView(true, R.color.default_gray_dark)
            extraLabelTv.text = extraData1
            extraLabelTv.setOnClickListener { onBackPressed() }
            labelLayout.addView(extraLabelTv, 0)
        }
    }

    /**
     * Inserts this node's label, then recurses into parentBean, so the chain renders root-first
     * from left to right with arrows on the ancestors.
     */
    private fun addDeptLabel(isAddArrow: Boolean, bean: OrgDeptTreeAndUsersBean, colorResId: Int) {
        val deptLabelTv = createLabelView(isAddArrow, colorResId)
        deptLabelTv.text = bean.struName
        deptLabelTv.tag = bean
        deptLabelTv.setOnClickListener { v ->
            val tagTempBean = v.tag as OrgDeptTreeAndUsersBean
            // A node with neither list has not been loaded yet, so it is fetched by struId with
            // loadMode 2, and it also becomes the new stop point for parent labels. A loaded node
            // is simply shown again.
            if (tagTempBean.subList == null && tagTempBean.userList == null) {//点标签.这时候要以点击组织的struId请求组织树
                selectedStruId = tagTempBean.struId
                topParentStruId = selectedStruId
                loadMode = 2
                showLoadingDialog()
                orgDeptTreeController.send()
            } else {
                currentTreeBean = tagTempBean
                renderDeptLabels()
            }
        }
        labelLayout.addView(deptLabelTv, 0)

        val parentBean = bean.parentBean
        if (parentBean != null) {
            deptLabelTv.setTextColor(ContextCompat.getColor(this, colorResId))
            addDeptLabel(true, parentBean, R.color.contact_tree_cur_label_txt_color)
        }
    }

    /**
     * Padding and drawable bounds are raw pixel values, while the text size is in dip.
     */
    private fun createLabelView(isAddArrow: Boolean, colorResId: Int): TextView {
        val label = TextView(this)
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        label.setSingleLine(true)
        label.setTextColor(ContextCompat.getColor(this, colorResId))
        label.setPadding(6, 0, 6, 0)
        if (isAddArrow) {
            label.compoundDrawablePadding = 12
            val icon1 = ContextCompat.getDrawable(this, R.drawable.arrow_right_small)
            // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws a drawable with its current bounds.
            icon1?.setBounds(0, 0, 14, 24)
            label.setCompoundDrawables(null, null, icon1, null)
        }
        return label
    }

    private fun renderSubDepts(bean: OrgDeptTreeAndUsersBean) {
        subDeptListLayout.removeAllViews()
        val subDeptList = bean.subList
        // An empty or missing list hides the section after clearing it.
        if (subDeptList == null || subDeptList.size == 0) {
            subDeptListLayout.visibility = View.GONE
            return
        }
        subDeptListLayout.visibility = View.VISIBLE
        subDeptList.forEachIndexed { index, contactListBean ->
            val sValue: String
            val orgItemView = layoutInflater.inflate(R.layout.contacts_tree_dept_item_layout, null)
            val orgNameTv = orgItemView.findViewById<TextView>(R.id.contacts_tree_dept_item_name_tv)
            val orgBottomLine = orgItemView.findViewById<View>(R.id.contacts_tree_dept_item_bottom_line)
            val ssb = SpannedTextBuilder()
            // A revoked organisation ("2") shows its name and user count on one gray,
            // struck-through run. Other organisations add the name with addTextLn and the count as
            // a separate lighter run.
            if ("2" == contactListBean.inUse) { // 历史组织 (已撤销)
                sValue = java.lang.String.format("%s\t ( %d )", contactListBean.struName, contactListBean.userCount)
                ssb.addText(sValue) {
                    appendColorValue(resources.getColor(R.color.default_gray))
                    appendSpans(StrikethroughSpan())
                }
            } else {
                sValue = java.lang.String.format("%s", contactListBean.struName)
                ssb.addTextLn(sValue)
                ssb.addText(java.lang.String.format("\t ( %d )", contactListBean.userCount)) { appendColorValue(resources.getColor(R.color.default_gray_mid_66)) }
            }
            orgNameTv.text = ssb.builder
            // The separator is hidden under the last row only.
            orgBottomLine.visibility = if (index == subDeptList.size - 1) View.GONE else View.VISIBLE
            // loadMode 1 chains the reply under the current node. topParentStruId is left
            // unchanged.
            orgItemView.setOnClickListener {
                selectedStruId = contactListBean.struId
                loadMode = 1
                showLoadingDialog()
                orgDeptTreeController.send()
            }
            subDeptListLayout.addView(orgItemView)
        }
    }

    private fun renderUsers(bean: OrgDeptTreeAndUsersBean) {
        userListLayout.removeAllViews()
        val userList = bean.userList
        // An empty list is cleared, but the section is hidden only for session type "2". Otherwise
        // it keeps its previous visibility and is left blank.
        if (userList == null || userList.size == 0) {
            if ("2" == AppSessionManager.getInstance().getTypeStr()) {
                userListLayout.visibility = View.GONE
            }
            return
        }
        userListLayout.visibility = View.VISIBLE
        userList.forEachIndexed { index, contactItemBean ->
            val userItemView = layoutInflater.inflate(R.layout.home_tab_contacts_user_item_layout, null)
            val item_header_img = userItemView.findViewById<ShapeableImageView>(R.id.home_tab_contacts_user_item_header_img)
            val item_name_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_name_tv)
            val item_postname_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_postname_tv)
            val item_admin_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_admin_tv)
            val item_part_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_part_tv)
            val item_onjob_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_onjob_tv)
            val item_bottom_left_line = userItemView.findViewById<View>(R.id.home_tab_contacts_user_item_bottom_left_line)
            val item_notonjob_date_tv = userItemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_notonjob_date_tv)

            item_name_tv.text = contactItemBean.userName
            item_postname_tv.text = contactItemBean.postName
            item_admin_tv.visibility = if ("1" == contactItemBean.isDeptPrincipal) View.VISIBLE else View.GONE
            // Unlike the department separator, this line shows only under the last user.
            item_bottom_left_line.visibility = if (index == userList.size - 1) View.VISIBLE else View.GONE
            // Departed staff ("2") get the departed tag and a date range. Otherwise the part-time
            // tag shows when postStruId is "0". In the departed branch, the part-time tag keeps
            // its inflated visibility.
            if ("2" == contactItemBean.isOnJob) { // 离任员工
                item_onjob_tv.visibility = View.VISIBLE
                item_onjob_tv.text = LocalizedStrings.translateValue("离任")
                item_notonjob_date_tv.visibility = View.VISIBLE
                item_notonjob_date_tv.text = "(" + contactItemBean.beginDate + " 至 " + contactItemBean.endDate + ")"
            } else {
                item_onjob_tv.visibility = View.GONE
                item_notonjob_date_tv.visibility = View.GONE
                item_part_tv.visibility = if ("0" == contactItemBean.postStruId) View.VISIBLE else View.GONE
            }
            item_admin_tv.text = LocalizedStrings.translateValue("负责人")
            item_part_tv.text = LocalizedStrings.translateValue("兼")
            // The avatar shape is applied before the image is loaded into the view.
            AppUpdater.applyAvatarShape(item_header_img)
            imageLoader?.loadImage(item_header_img, contactItemBean.userPhoto, contactItemBean.userName)
            // Passes the whole user bean and the historical flag on to the detail screen.
            userItemView.setOnClickListener {
                val intent = Intent(this@ContactTreeActivity, ContactDetailActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, contactItemBean)
                intent.putExtra("isShowHistorical", showHistorical) // 是否显示历史组织(已撤销)和人员(已离任)
                startActivity(intent)
            }
            userListLayout.addView(userItemView)
        }
    }
}
