/*
 * Searches contacts by name within a structure tree. The search view calls onSearchByKey, which
 * stores the key in userName and asks ContactSearchLoader to load. The loader reads the key and
 * the tree code through the get*4ContactSearch methods and returns rows to onFinish4ContactSearch,
 * which refills the adapter. Tapping a row opens ContactDetailActivity for staff and
 * ContactTreeActivity for anything else, and passes the historical flag on in both cases.
 */
package com.dorlevik.mobilefieldwork.ui.contacts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import contactloader.ContactSearchLoader
import app.contact2.ContactSearchCallback
import app.util.IntentKeys
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.contacts.builder.ContactListAdapter
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean
import com.dorlevik.mobilefieldwork.view.CommonSearchView
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView
import contact.ContactSearchItem

/**
 * <p>显示联系人搜索页</p>
 *
 */
class ContactSearchActivity : WqbBaseActivity(), AdapterView.OnItemClickListener,
    ContactSearchCallback, CommonSearchView.OnSearchByKeyListener {

    private var searchView: CommonSearchView? = null
    private var listView: ExpandableStickyListHeadersListView? = null

    private var resultAdapter: ContactListAdapter? = null
    /**
     * Read from the EXTRA_DATA string extra; it may be null and is handed to the loader as is.
     */
    private var struTreeCode: String? = null // 树ID
    private var presenter: ContactSearchLoader? = null
    /**
     * Holds the latest key; it is assigned before each load so the loader reads the current text.
     */
    private var userName: String? = null

    private var showHistorical = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = R.layout.contact_search_activity
        setContentView(contentView)
        struTreeCode = intent.getStringExtra(IntentKeys.EXTRA_DATA)
        showHistorical = intent.getBooleanExtra("isShowHistorical", false)
        searchView = findViewById(R.id.contact_search_view)
        searchView!!.setOnSearchClickListener(this)

        listView = findViewById(R.id.contact_search_listview)
        resultAdapter = ContactListAdapter(this, layoutInflater)
        listView!!.setAdapter(resultAdapter)
        listView!!.setOnItemClickListener(this)

        // Created once with the historical flag fixed at that point, and reused for every search.
        presenter = ContactSearchLoader(this@ContactSearchActivity, this, showHistorical)
    }

    override fun getUserName4ContactSearch(): String? {
        return userName
    }

    override fun getStruTreeCode4ContactSearch(): String? {
        return struTreeCode
    }

    /**
     * Dismisses the dialog and replaces the whole list; a null result is passed to the adapter as
     * is.
     */
    override fun onFinish4ContactSearch(items: MutableList<ContactSearchItem>?) {
        dismissLoadingDialog()

        resultAdapter?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onSearchByKey(key: String?) {
        userName = key
        // 清空搜索列表
        if (TextUtils.isEmpty(key)) {
            resultAdapter?.let {
                it.setItems(null)
                it.notifyDataSetChanged()
            }

            // Returning here skips showLoadingDialog, so no dialog waits for a load that is never
            // sent.
            return
        }

        showLoadingDialog()
        presenter?.load()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Each row is cast to ContactSearchItem. For type "staff", the bean's userId, changeId and
        // ptStaffStruId become the values that ContactDetailActivity's id getters return.
        resultAdapter?.getItem(position)?.let {
            it as ContactSearchItem
            // 员工
            if ("staff" == it.type) {
                // 跳转ContactDetailActivity
                val intent = Intent(this@ContactSearchActivity, ContactDetailActivity::class.java)
                val contact = OrgDeptTreeAndUsersItemBean()
                contact.userId = it.userId
                contact.userName = it.name
                contact.changeId = it.changeId
                contact.ptStaffStruId = it.struId
                intent.putExtra(IntentKeys.EXTRA_DATA, contact)
                intent.putExtra("isShowHistorical", showHistorical)
                startActivity(intent)
            } else {
                // 跳转ContactTreeActivity
                val intent = Intent(this@ContactSearchActivity, ContactTreeActivity::class.java)
                // Other rows open the tree at the item's struId, with the same extras
                // ContactDetailActivity uses for its department link.
                intent.putExtra(IntentKeys.EXTRA_DATA, it.struId)
                intent.putExtra("extra_boolean", true)
                intent.putExtra("isShowHistorical", showHistorical)
                startActivity(intent)
            }
        }
    }
}
