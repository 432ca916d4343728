/*
 * Shows the home contacts tab: a list that combines a search entry, organisation links and the
 * members of a department, plus a title popup for switching the organisation. Loading runs as a
 * chain. reloadData asks the server for the address book layout setting. The userPresenter then
 * delivers organisations to onDeptsLoaded, which picks selectedOrg, treeCode and curOrgPath.
 * orgPresenter.send() next returns the members for rootStruId to onFinishForOrgDeptTreeAndUsers. A
 * last request for the selected org corrects the member count before showListData runs. The main
 * list and the popup share the selection fields, and every row's localViewTpye picks its layout,
 * binding and click action.
 */
package com.dorlevik.mobilefieldwork.ui.fragment

import http.HttpRequest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity
import com.dorlevik.mobilefieldwork.ui.contacts.ContactSearchActivity
import com.dorlevik.mobilefieldwork.ui.contacts.ContactTreeActivity
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase
import app.log2.Logger
import app.transfer.TransferCallback
import app.common.AppSessionManager
import app.common.ImageLoader
import app.localization.LocalizedStrings
import app.util.AppContextHolder
import app.util.IntentKeys
import app.util.JsonUtils
import app.util.ScreenUtils
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean as ContactItem
import model.OrgDeptBean
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean
import app.org.DeptListPresenter
import app.org.OrgDeptTreeAndUsersController
import app.callback.ContactsView
import app.callback.OrgDeptTreeAndUsersCallback
import app.adapter.ItemListAdapter
import update.AppUpdater
import response.ErrorInfo
import x4.TreeNodeRenderer
import http.HttpError

class HomeTabNewContactsFragment : EHRBaseRecyclerViewFragment<ContactItem>(), ContactsView,
    OrgDeptTreeAndUsersCallback {
    /**
     * Search scope passed to ContactSearchActivity. onDeptsLoaded sets it from the chosen org, and
     * onFinishForOrgDeptTreeAndUsers fills it from the result only while it is still null or
     * empty.
     */
    private var treeCode: String? = null
    /**
     * Struct id that orgPresenter loads members for. It is read through
     * getStruId4OrgDeptTreeAndUsers and set once in onViewCreated, so picking another org in the
     * popup does not change it.
     */
    private var rootStruId: String? = null

    /**
     * Names of the login org's ancestors below the root, joined with "-". When non-empty it adds a
     * type 4 row; reloadData clears it.
     */
    private var curOrgPath: String? = null
    private lateinit var titleTv: TextView
    private var imageLoader: ImageLoader? = null
    private var userPresenter: DeptListPresenter? = null
    private var orgPresenter: OrgDeptTreeAndUsersController? = null

    /**
     * Org shown in the title and used for the type 3 and 5 tree links and for the corrected member
     * count. reloadData resets it to null before each load.
     */
    private var selectedOrg: OrgDeptBean? = null
    /**
     * Pre-order copy of the org tree built by flattenOrgTree. It is only used to find the login
     * org by struId.
     */
    private val flatOrgList = ArrayList<OrgDeptBean>()
    /**
     * Adapter behind the title popup. It holds either the single selected org or the whole
     * top-level org list, and its items' isSelected flags mark the current choice.
     */
    private var adapter2: ItemListAdapter<OrgDeptBean>? = null
    /**
     * Created lazily on the first title tap, so it always uses the adapter2 that exists by then.
     */
    private var popupWindow: ListPopupWindow? = null
    private lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * The base class pull-to-refresh is switched off. Refreshing goes through swipeLayout and
     * onSwipeRefresh instead.
     */
    override fun getRefreshMode(): PullToRefreshBase.Mode = PullToRefreshBase.Mode.DISABLED

    override fun getLayoutResId(): Int = R.layout.home_tab_new_contacts_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountId = AppSessionManager.getInstance().getRootId()
        // Only for the root id "ztwl" the company image gets a different background. Every other
        // root keeps the layout's default.
        if ( "ztwl" == accountId) {
            view.findViewById<ImageView>(R.id.home_tab_contacts_company_img).setBackgroundResource(R.mipmap.home_tab_contacts_company_icon_ztwl)
        }

        titleTv = view.findViewById(R.id.home_contact_title_tv)
        titleTv.setOnClickListener{ v: View? ->
            this.togglePopup(v)
        }
        // Created before any data arrives, so the popup can be built from it even before
        // onDeptsLoaded fills it.
        adapter2 = ItemListAdapter(layoutInflater, TreeNodeRenderer())

        swipeLayout = view.findViewById(R.id.home_contact_srl)
            swipeLayout.setColorSchemeResources(
            R.color.rs_base_srl_scheme_color1,
            R.color.rs_base_srl_scheme_color2,
            R.color.rs_base_srl_scheme_color3
        )
        swipeLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            this.onSwipeRefresh()
        })

        // Both presenters take this fragment as their callback. It must be set up before
        // reloadData, because the chain dereferences them with !!.
        imageLoader = ImageLoader.getInstance(getContext())
        userPresenter = DeptListPresenter(getActivity(), this)
        orgPresenter = OrgDeptTreeAndUsersController(getActivity(), this)

        // The account id serves both as the root struct for member loading and as the id used to
        // find the login org among the depts.
        rootStruId = AccountHelper.getAccountId()
        // The first load passes false and a swipe passes true. The flag is only forwarded to
        // userPresenter.load.
        reloadData(false)
    }

    private fun onSwipeRefresh() {
        this.reloadData(true)
    }

    /**
     * Clearing selectedOrg and curOrgPath first means buildTopItems and onDeptsLoaded start fresh.
     * Without this, a refresh could show an old path row or stop the parent search too early.
     */
    private fun reloadData(addressBookVisible: Boolean) {
        // 加载tree
        selectedOrg = null
        curOrgPath = null
        fetchAddressBookLayout(addressBookVisible)
    }



    /**
     * Divider row of type 98. getRVCreateItemLayoutId has no case for 98, so it falls through to
     * the default rv_item_split_line_layout, unlike the type 97 divider in buildTopItems.
     */
    private fun buildDividerItem(): ContactItem {
        val tmpV = ContactItem()
        tmpV.localViewTpye = 98
        tmpV.deptName = LocalizedStrings.translateValue("分割线")
        return tmpV
    }

    /**
     * Search row of type 99. It binds to the search hint and opens ContactSearchActivity when
     * tapped.
     */
    private fun buildSearchItem(): ContactItem {
        val tmpV = ContactItem()
        tmpV.localViewTpye = 99
        tmpV.deptName = LocalizedStrings.translateValue("搜索")
        return tmpV
    }

    /**
     * Builds the org block in this order: the org row (2), the selected org (3) when selectedOrg
     * is set, the path (4) when curOrgPath is non-empty, and the history row (5) only for root id
     * "zjqj". A type 97 divider always ends it. With a selected org and no path on another root,
     * the result is [2, 3, 97].
     */
    private fun buildTopItems(): ArrayList<ContactItem> {
        val contactItems = ArrayList<ContactItem>()
        var tmpV: ContactItem
        tmpV = ContactItem()
        tmpV.deptName = LocalizedStrings.translateValue("组织架构")
        tmpV.localViewTpye = 2
        contactItems.add(tmpV)
        tmpV = ContactItem()
        // Copied to a local val so the smart cast to non-null holds for the struName read.
        val selectedOrg = this.selectedOrg
        if (selectedOrg != null) {
            tmpV.deptName = selectedOrg.struName
            tmpV.localViewTpye = 3
            contactItems.add(tmpV)
        }
        if (!TextUtils.isEmpty(this.curOrgPath)) {
            tmpV = ContactItem()
            tmpV.deptName = curOrgPath
            tmpV.localViewTpye = 4
            contactItems.add(tmpV)
        }
        if ("zjqj" == AppSessionManager.getInstance().getRootId()) {
            tmpV = ContactItem()
            tmpV.deptName = LocalizedStrings.translateValue("历史组织架构图")
            tmpV.localViewTpye = 5
            contactItems.add(tmpV)
        }
        tmpV = ContactItem()
        tmpV.localViewTpye = 97
        tmpV.deptName = LocalizedStrings.translateValue("分割线")
        contactItems.add(tmpV)

        return contactItems
    }

    /**
     * Reads the addressBookLayout setting for the current root, with default value "1", and stores
     * it as the session typeStr. onFinishForOrgDeptTreeAndUsers later reads that value to order
     * the list.
     */
    private fun fetchAddressBookLayout(addressBookVisible: Boolean) {
        val context = AppContextHolder.getInstance().context
        val builder =
            HttpRequest.RequestBuilder("/DorlevikPlatform/ptConfigure/getPtConfigureValue.mob")
        builder.addParam("rootId", AppSessionManager.getInstance().getRootId())
        builder.addParam("className", "staffManage")
        builder.addParam("attribute", "addressBookLayout")
        builder.addParam("defaultValue", "1")
        HttpHelper.postWithCallback(context, builder,
            object : TransferCallback {
                override fun onSuccess(result: String) {
                    val jsonObject = JsonUtils.parseJsonSafely(result)
                    val resultStr = jsonObject.optString("result")
                    Logger.debug("resultStr = " + resultStr)
                    // Only the exact string "2" selects the members-first layout. Any other value,
                    // including a missing or empty result, stores "1".
                    if ("2" == resultStr) {
                        AppSessionManager.getInstance().setTypeStr("2")
                    } else {
                        AppSessionManager.getInstance().setTypeStr("1")
                    }
                }

                // On error typeStr is left unchanged, so the list uses whatever layout was stored
                // before.
                override fun onError(result: ErrorInfo<HttpError?>) {
                }

                override fun onFinish() {
                    // The org loading starts from onFinish and not onSuccess, so the chain goes on
                    // after the config step ends, whatever its outcome.
                    userPresenter!!.load(addressBookVisible)
                }
            })
    }

    /**
     * Gives orgPresenter the root struct id for its member request. The anonymous callback in
     * fetchUserCountThenShow supplies selectedOrg's id instead.
     */
    public override fun getStruId4OrgDeptTreeAndUsers(): String? {
        return rootStruId
    }

    public override fun isGetParent4OrgDeptTreeAndUsers(): String? {
        return null
    }

    /**
     * Handles the member result for rootStruId. With typeStr "2" it lays out [search, header 6,
     * users, footer 7, divider, org block, divider]. Otherwise it lays out [search, divider, org
     * block, header 6, users, footer 7]. The footer count here comes from this result and may be
     * replaced later in fetchUserCountThenShow.
     */
    public override fun onFinishForOrgDeptTreeAndUsers(result: OrgDeptTreeAndUsersBean?) {
        // Loading and the swipe spinner are stopped before the null check, so a failed load does
        // not leave them running.
        this.hideLoading()
        swipeLayout.setRefreshing(false)
        if (result == null) {
            return
        }

        // Fills treeCode only as a fallback, so the value chosen in onDeptsLoaded is not
        // overwritten.
        if (this.treeCode.isNullOrEmpty()) {
            this.treeCode = result.struTreeCode
        }

        val contactItems = ArrayList<ContactItem>()
        val userHeadTitle = ContactItem()
        userHeadTitle.deptName = LocalizedStrings.translateValue("部门成员") //部门成员
        userHeadTitle.localViewTpye = 6
        val userFootTitle = ContactItem()
        userFootTitle.deptName = LocalizedStrings.getFormattedResource(
            R.string.contact_tree_user_count,
            "dynamic_msg_user_count",
            result.allUniqueUserCount
        )

        userFootTitle.localViewTpye = 7

        contactItems.add(this.buildSearchItem())
        val typeStr = AppSessionManager.getInstance().getTypeStr()
        if ("2" == typeStr) {
            contactItems.add(userHeadTitle)
            val userBeans = result.userList
            // A null or empty user list still keeps the header and footer rows. Only the member
            // rows are missing.
            if (!userBeans.isNullOrEmpty()) {
                contactItems.addAll(userBeans)
            }
            contactItems.add(userFootTitle)
            contactItems.add(this.buildDividerItem())
            contactItems.addAll(this.buildTopItems())
            contactItems.add(this.buildDividerItem())
        } else {
            contactItems.add(this.buildDividerItem())
            contactItems.addAll(this.buildTopItems())
            contactItems.add(userHeadTitle)
            val userBeans = result.userList
            if (!userBeans.isNullOrEmpty()) {
                contactItems.addAll(userBeans)
            }
            contactItems.add(userFootTitle)
        }

        this.fetchUserCountThenShow(contactItems)
    }

    /**
     * Without a selected org (or with an empty list) it shows the list at once. Otherwise it sends
     * a second request for selectedOrg's struId and rewrites the first type 7 footer with that
     * org's allUniqueUserCount. The list is shown in every branch of the reply, so a null result
     * still displays the first count.
     */
    private fun fetchUserCountThenShow(contactItems: ArrayList<ContactItem>) {
        val currentOrg = this.selectedOrg
        if (currentOrg == null || contactItems.isEmpty()) {
            this.showListData(contactItems)
            return
        }

        val userController =
            OrgDeptTreeAndUsersController(
                getActivity(),
                object : OrgDeptTreeAndUsersCallback {
                    override fun getStruId4OrgDeptTreeAndUsers(): String? {
                        // Read when the request is built, so it uses whatever org is selected at
                        // that moment, not the one captured in currentOrg.
                        val selectedOrg = this@HomeTabNewContactsFragment.selectedOrg!!
                        return selectedOrg.struId
                    }

                    override fun isGetParent4OrgDeptTreeAndUsers(): String? {
                        return null
                    }

                    override fun onFinishForOrgDeptTreeAndUsers(result: OrgDeptTreeAndUsersBean?) {
                        if (result == null) {
                            this@HomeTabNewContactsFragment.showListData(contactItems)
                            return
                        }

                        if (contactItems.isEmpty()) {
                            this@HomeTabNewContactsFragment.showListData(contactItems)
                            return
                        }

                        val index = contactItems.size
                        run {
                            var i = 0
                            // Only the first footer (type 7) is changed. The break stops the scan
                            // because each built list holds just one footer.
                            while (i < index) {
                                val listBean = contactItems[i]
                                if (listBean.localViewTpye == 7) {
                                    listBean.deptName = LocalizedStrings.getFormattedResource(
                                        R.string.contact_tree_user_count,
                                        "dynamic_msg_user_count",
                                        result.allUniqueUserCount
                                    )
                                    break
                                }
                                i++
                            }
                        }

                        this@HomeTabNewContactsFragment.showListData(contactItems)
                    }
                })
        userController.send()
    }

    /**
     * Gives the ContactsView caller a fixed interface path instead of a user id.
     */
    public override fun getUserId(): String {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getOwnedOrgByAuth";
    }

    /**
     * Picks selectedOrg, treeCode, the title and curOrgPath from the org list, then always ends
     * with orgPresenter.send(). An empty list keeps the account's org name as the title. A list
     * whose first item has a parentStruId is treated as flat and searched by ids. Otherwise it is
     * treated as a nested tree and walked through parent links.
     */
    public override fun onDeptsLoaded(depts: List<OrgDeptBean>?) {
        if (depts.isNullOrEmpty()) {
            this.hideLoading()
            titleTv.text = AccountHelper.getOrgName()
            orgPresenter!!.send()
            return
        }

        // Flat list case. The org whose parentStruId is "-1" becomes selectedOrg, and the login
        // org is the one whose struId equals the account id. The loop stops once both are found.
        if (!depts[0].parentStruId.isNullOrEmpty()) {
            var parentOrg: OrgDeptBean? = null
            var curOrg: OrgDeptBean? = null
            for (orgDeptBean in depts) {
                if ("-1" == orgDeptBean.parentStruId) {
                    selectedOrg = orgDeptBean
                }
                if (AccountHelper.getAccountId() == orgDeptBean.struId) {
                    curOrg = orgDeptBean
                }
                // Reads the field selectedOrg, which reloadData has set to null, so the early exit
                // only happens after a "-1" org has been seen in this list.
                if (selectedOrg != null && curOrg != null) {
                    break
                }
            }

            // When no org has parent "-1", the first org is used as the fallback, so selectedOrg
            // is never null after this point.
            if (this.selectedOrg == null) {
                this.selectedOrg = depts[0]
            }
            this.selectedOrg!!.isSelected = true
            this.treeCode = this.selectedOrg!!.struTreeCode
            this.titleTv.text = selectedOrg?.struName
            // In the flat case the popup holds only the selected org, so choosing from it cannot
            // switch to another org.
            adapter2?.setItems(listOf(this.selectedOrg))
            adapter2?.notifyDataSetChanged()

            // Without a login org in the list there is no path row. The members still load for
            // rootStruId.
            if (curOrg == null) {
                this.hideLoading()
                this.orgPresenter!!.send()
                return
            }

            var curOrgPath2 = curOrg.struName
            // Only one level is added: the login org's direct parent, unless that parent's struId
            // is "-1". For example, a parent "Sales" and login org "East" give the path
            // "Sales-East".
            for (orgBean in depts) {
                if ("-1" != orgBean.struId && orgBean.struId == curOrg.parentStruId
                ) {
                    parentOrg = orgBean
                    curOrgPath2 = parentOrg.struName + "-" + curOrgPath2
                    break
                }
            }

            this.curOrgPath = curOrgPath2

            this.orgPresenter!!.send()
            return
        }
        // Tree case. The popup lists the top-level orgs, and flattenOrgTree sets parent and level
        // on every node so the walk below can follow parent links.
        adapter2?.setItems(depts)
        adapter2?.notifyDataSetChanged()

        this.flatOrgList.clear()
        this.flattenOrgTree(null, depts)

        var curLoginOrgDeptBean: OrgDeptBean? = null
        // Skipped when the account id is null or empty. That leaves curLoginOrgDeptBean null, and
        // the first top-level org is used.
        if (!AccountHelper.getAccountId().isNullOrEmpty()) {
            for (orgDeptBean in this.flatOrgList) {
                if (AccountHelper.getAccountId() == orgDeptBean.struId) {
                    curLoginOrgDeptBean = orgDeptBean
                    break
                }
            }
            Logger.debug("curLoginOrgDeptBean = " + curLoginOrgDeptBean)
        }

        if (curLoginOrgDeptBean == null) {
            hideLoading()
            this.selectedOrg = depts[0]
            this.treeCode = this.selectedOrg!!.struTreeCode
            this.titleTv.text = selectedOrg?.struName
            this.orgPresenter!!.send()
            return
        }

        var orgName = curLoginOrgDeptBean.struName
        var curPathName = curLoginOrgDeptBean.struName

        // Walk up to the root: the root becomes the selected org, the levels below it form the path
        selectedOrg = curLoginOrgDeptBean
        var temp: OrgDeptBean = curLoginOrgDeptBean
        while (true) {
            val parent = temp.parent
            if (parent != null) {
                orgName = parent.struName
                selectedOrg = parent
                temp = parent
                if (parent.parent == null) {
                    break
                }

                // This runs only for a parent that has a parent of its own, so the root's name
                // never enters the path.
                curPathName = orgName + "-" + curPathName
            }
            if (temp.parent == null) {
                break
            }
        }

        // Marks the root of the login org in the popup's top-level list. Flags on other items are
        // not cleared here.
        this.adapter2?.getItems()?.forEach {
            if (it.struId == this.selectedOrg!!.struId) {
                it.isSelected = true
            }
        }
        adapter2?.notifyDataSetChanged()
        this.treeCode = selectedOrg!!.struTreeCode
        this.titleTv.text = orgName
        // A login org that is itself a root gets no path row, because its path would only repeat
        // the title.
        if (curLoginOrgDeptBean.parent != null) {
            this.curOrgPath = curPathName
        }
        this.orgPresenter!!.send()
    }

    /**
     * Pre-order walk that links each node to its parent and sets level (1 for roots, parent.level
     * + 1 below). Every node goes into flatOrgList before its children. A tree A{B{C}} gives
     * [A(1), B(2), C(3)]. Both branches add the node; only the non-empty subList case recurses.
     */
    private fun flattenOrgTree(
        parent: OrgDeptBean?,
        subList: List<OrgDeptBean>
    ) {
        for (orgDeptBean in subList) {
            orgDeptBean.parent = parent
            if (parent != null) {
                orgDeptBean.level = parent.level + 1
            } else {
                Logger.debug("parent == null. bean = " + orgDeptBean)
                orgDeptBean.level = 1
            }

            val tmpList = orgDeptBean.subList
            if (tmpList != null && tmpList.size > 0) {
                this.flatOrgList.add(orgDeptBean)
                this.flattenOrgTree(orgDeptBean, orgDeptBean.subList)
            } else {
                this.flatOrgList.add(orgDeptBean)
            }
        }
    }

    /**
     * Used for the selected org, path and history rows (types 3, 4 and 5). They share one layout
     * and icon, and only deptName differs.
     */
    private fun bindDeptItem(viewHolder: WqbRVBaseVieHolder, bean: ContactItem) {
        val iconImgV = viewHolder.itemView
            .findViewById<ImageView>(R.id.home_tab_contacts_dept_item_icon_img)
        val nameTv =
            viewHolder.itemView.findViewById<TextView>(R.id.home_tab_contacts_dept_item_name_tv)
        iconImgV.setBackgroundResource(R.drawable.home_tab_new_contacts_header_sub_dept_icon)
        nameTv.setText(bean.deptName)
    }

    /**
     * The org row always shows the same localized label and ignores bean.
     */
    private fun bindOrgItem(viewHolder: WqbRVBaseVieHolder, bean: ContactItem) {
        val titleTv = viewHolder.itemView
            .findViewById<TextView>(R.id.home_tab_contacts_item_org_name_tv)
        titleTv.text = LocalizedStrings.translateValue("组织架构")
    }

    /**
     * Binds one member row. The admin tag shows when isDeptPrincipal is "1", the part-time tag
     * when postStruId is "0", and the left-office tag with its begin and end date range when
     * isOnJob is "2". Each visibility is set both ways, so a recycled view does not keep the last
     * row's tags.
     */
    private fun bindUserItem(
        viewHolder: WqbRVBaseVieHolder,
        position: Int,
        bean: ContactItem
    ) {
        val headerImgV: ShapeableImageView =
            viewHolder.itemView
                .findViewById<ShapeableImageView>(R.id.home_tab_contacts_user_item_header_img)
        val nameTv: TextView =
            viewHolder.itemView.findViewById<TextView>(R.id.home_tab_contacts_user_item_name_tv)
        val positionTv = viewHolder.itemView
            .findViewById<TextView>(R.id.home_tab_contacts_user_item_postname_tv)

        val adminTv =
            viewHolder.itemView
                .findViewById<TextView>(R.id.home_tab_contacts_user_item_admin_tv)
        val partjobTv =
            viewHolder.itemView
                .findViewById<TextView>(R.id.home_tab_contacts_user_item_part_tv)
        val onJobTv =
            viewHolder.itemView
                .findViewById<TextView>(R.id.home_tab_contacts_user_item_onjob_tv)
        val bottomLineV =
            viewHolder.itemView
                .findViewById<View>(R.id.home_tab_contacts_user_item_bottom_left_line)
        val notOnJobDateTv =
            viewHolder.itemView
                .findViewById<TextView>(R.id.home_tab_contacts_user_item_notonjob_date_tv)


        adminTv.setVisibility(if ("1" == bean.isDeptPrincipal) View.VISIBLE else View.GONE)
        partjobTv.setVisibility(if ("0" == bean.postStruId) View.VISIBLE else View.GONE)
        // The bottom line shows only on the adapter's last item. In the "1" layout that is the
        // member just above the footer only when the footer is missing, so usually it stays
        // hidden.
        bottomLineV.visibility =
            if (position == adapter.getItemCount() - 1) View.VISIBLE else View.GONE
        if ("2" == bean.isOnJob) {
            onJobTv.setVisibility(View.VISIBLE)
            onJobTv.text = LocalizedStrings.translateValue("离任")
            notOnJobDateTv.setVisibility(View.VISIBLE)
            notOnJobDateTv.text =
                ("(" + bean.beginDate + " 至 " + bean.endDate + ")")
        } else {
            onJobTv.setVisibility(View.GONE)
            notOnJobDateTv.setVisibility(View.GONE)
        }
        adminTv.text = LocalizedStrings.translateValue("负责人")
        partjobTv.text = LocalizedStrings.translateValue("兼")

        nameTv.text = bean.userName
        positionTv.text = bean.postName

        // The shape is applied before the photo loads. The user name is passed along with the
        // photo for the image loader to use.
        AppUpdater.applyAvatarShape(headerImgV)
        imageLoader?.loadImage(headerImgV, bean.userPhoto, bean.userName)
    }

    override fun onRVBindItemViewHolder(
        viewHolder: WqbRVBaseVieHolder,
        resId: Int,
        position: Int,
        bean: ContactItem
    ) {
        // Rows of type 97 and 98 have no case and are shown as plain divider layouts. Types 6 and
        // 7 cast the whole item view to TextView, so their layouts' root views must be TextViews.
        when (bean.localViewTpye) {
            1 -> this.bindUserItem(viewHolder, position, bean)
            2 -> this.bindOrgItem(viewHolder, bean)
            5, 3, 4 -> this.bindDeptItem(
                viewHolder,
                bean
            )

            6 -> (viewHolder.itemView as TextView).text =
                bean.deptName

            7 -> (viewHolder.itemView as TextView).text =
                bean.deptName

            99 -> {
                val resLayout =
                    viewHolder.itemView.findViewById<TextView>(R.id.home_tab_contacts_item_search_content_tv)
                resLayout.text = LocalizedStrings.getResourceText(R.string.default_search_hint_keyword)
            }
        }
    }

    /**
     * Builds the popup on first use and then shows or hides it on each tap of the title.
     */
    private fun togglePopup(v: View?) {
        if (this.popupWindow == null) {
            this.initPopupWindow()
        }

        val popupWnd = this.popupWindow!!
        if (popupWnd.isShowing) {
            popupWnd.dismiss()
        } else {
            popupWnd.show()
        }
    }

    /**
     * The popup spans the screen width from ScreenUtils, anchors to the title and is modal. It
     * shares adapter2, so later setItems calls also change what it shows.
     */
    private fun initPopupWindow() {
        val screenSize = ScreenUtils.getScreenSize(getActivity())
        this.popupWindow = ListPopupWindow(this.getActivity()!!)
        this.popupWindow!!.setWidth(screenSize[0].toInt())
        this.popupWindow!!.setHeight(ListPopupWindow.WRAP_CONTENT)
        this.popupWindow!!.setModal(true)
        this.popupWindow!!.setAnchorView(this.titleTv)
        this.popupWindow!!.setAdapter(this.adapter2)
        this.popupWindow!!.setOnItemClickListener(
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long ->
                this.onPopupItemSelected(adapterView, view, pos, id)
            })
    }

    /**
     * Switches selectedOrg to the chosen item, moves the isSelected mark to it and clears the
     * member list before reloading. The reload still asks for rootStruId's members. selectedOrg
     * only affects the title, the org rows and the footer count from fetchUserCountThenShow.
     */
    private fun onPopupItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        popupWindow!!.dismiss()
        // When adapter2 is missing or the position has no item, the popup closes and nothing else
        // changes.
        val orgDeptBean1 =
            this.adapter2?.getItem(pos) as OrgDeptBean?
                ?: return

        this.selectedOrg = orgDeptBean1
        this.titleTv.text = orgDeptBean1.struName

        this.adapter2?.getItems()?.forEach { it.isSelected = false }
        orgDeptBean1.isSelected = true
        this.adapter2?.notifyDataSetChanged()
        adapter!!.clearItems()
        adapter!!.notifyDataSetChanged()
        this.orgPresenter!!.send()
    }

    /**
     * Maps each localViewTpye to a layout: 1 for members, 2 for org, 3 to 5 for dept links, 6 and
     * 7 for the member header and footer, 97 for the white divider, and 99 for search. Any other
     * type, including 98, uses the default split line.
     */
    public override fun getRVCreateItemLayoutId(viewType: Int): Int {
        if (viewType == 1) {
            return R.layout.home_tab_contacts_user_item_layout
        } else if (viewType == 2) {
            return R.layout.home_tab_contacts_item_org_layout
        } else if (viewType == 3 || viewType == 4 || viewType == 5) {
            return R.layout.home_tab_contacts_dept_item_layout
        } else if (viewType == 97) {
            return R.layout.rv_item_split_line_white_layout
        } else if (viewType == 99) {
            return R.layout.home_tab_contacts_item_search_layout
        } else if (viewType == 6) {
            return R.layout.home_tab_contacts_user_list_header_layout
        } else if (viewType == 7) {
            return R.layout.home_tab_contacts_user_list_footer_layout
        }
        return R.layout.rv_item_split_line_layout
    }

    override fun getRVItemViewType(position: Int): Int {
        // A missing item is treated as a member row (type 1).
        val contactItem = adapter.getItem(position) as ContactItem?
        if (contactItem != null) {
            return contactItem.localViewTpye
        }
        return 1
    }

    /**
     * Opens a screen by row type. Type 1 shows the member's details. Type 3 opens selectedOrg's
     * tree, and type 5 opens it with history. Type 4 opens the tree for the account id with
     * extra_boolean set to true. Type 99 opens search limited to treeCode. Header, footer and
     * divider taps do nothing.
     */
    override fun onRVItemClick(view: View, position: Int) {
        val bean = adapter.getItem(position) as ContactItem
        when (bean.localViewTpye) {
            1 -> {
                val intent = Intent(getActivity(), ContactDetailActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, bean)
                startActivity(intent)
            }

            // The null check is needed because the type 3 row can be built and then selectedOrg
            // reset by a reload before it is tapped. In that case an alert is shown instead of
            // opening an empty tree.
            3 -> if (selectedOrg == null) {
                this.showAlertDialog(
                    LocalizedStrings.getResourceString(
                        R.string.contact_tree_null,
                        "mob_msg_0022"
                    ), true, null
                )
            } else {
                val intent = Intent(getActivity(), ContactTreeActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, selectedOrg!!.struId)
                startActivity(intent)
            }

            4 -> {
                val intent = Intent(getActivity(), ContactTreeActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, AccountHelper.getAccountId())
                intent.putExtra("extra_boolean", true)
                startActivity(intent)
            }

            5 -> if (selectedOrg == null) {
                this.showAlertDialog(
                    LocalizedStrings.getResourceString(
                        R.string.contact_tree_null,
                        "mob_msg_0022"
                    ), true, null
                )
            } else {
                val intent = Intent(getActivity(), ContactTreeActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, selectedOrg!!.struId)
                intent.putExtra("isShowHistorical", true)
                startActivity(intent)
            }

            99 -> {
                val intent = Intent(getActivity(), ContactSearchActivity::class.java)
                // Only the root "zjqj", which also gets the history row, asks the search screen to
                // include historical entries.
                if ("zjqj" == AppSessionManager.getInstance().getRootId()) {
                    intent.putExtra("isShowHistorical", true)
                }
                intent.putExtra(IntentKeys.EXTRA_DATA, this.treeCode)
                startActivity(intent)
            }
        }
    }

    /**
     * Sets a zero offset on every item, so rows touch and the spacing comes only from the divider
     * rows.
     */
    override fun getRVItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)
    }
}
