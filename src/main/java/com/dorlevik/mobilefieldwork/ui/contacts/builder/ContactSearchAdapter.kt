/*
 * Binds ContactSearchItemBean rows to a ListView with two row layouts and group headers.
 * getItemViewType maps type "staff" to 0 and everything else to 1. getView inflates the matching
 * layout when no view is recycled, then fills it: staff rows get an avatar, name, post and a
 * departed badge with a date range; department rows get a colored name that is grayed and struck
 * through when inUse is "2". getHeaderId and getHeaderView group rows by the first character of
 * tip and show tip as bold header text. getViewTypeCount must stay 2, matching the two values
 * getItemViewType returns, so recycled views come back to the right layout.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.builder

import android.content.Context
import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactSearchItemBean
import app.common.ImageLoader
import app.richtext.SpannedTextBuilder
import listheader.ItemActionListener
import app.adapter.BaseListAdapter
import app.util.ViewFinder

/**
 * [ListView]适配器（通讯录搜索用.含分组头）
 */
class ContactSearchAdapter : BaseListAdapter<ContactSearchItemBean>, ItemActionListener {

    private val mImageLoader: ImageLoader

    constructor(context: Context,inflater: LayoutInflater) : super(inflater) {
        // The ImageLoader is fetched once per adapter from the given context and reused for every
        // row.
        this.mImageLoader = ImageLoader.getInstance(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (getItemViewType(position) == 0) {
            var element = convertView
            if (null == element) {
                element = inflater.inflate(R.layout.home_tab_contacts_user_item_layout, parent, false)
            }
            val headerImg = ViewFinder.findView<ImageView>(element!!, R.id.home_tab_contacts_user_item_header_img)
            val onJobTv = ViewFinder.findView<TextView>(element, R.id.home_tab_contacts_user_item_onjob_tv)
            val nameTv = ViewFinder.findView<TextView>(element, R.id.home_tab_contacts_user_item_name_tv)
            val postTv = ViewFinder.findView<TextView>(element, R.id.home_tab_contacts_user_item_postname_tv)
            val notOnJobDateTv =
                ViewFinder.findView<TextView>(element, R.id.home_tab_contacts_user_item_notonjob_date_tv)

            val userBean = getItem(position)
            // Visibility is set in both branches because convertView may be a recycled row that
            // last showed the other state.
            if ("2" == userBean.inUse) {
                // 离职
                onJobTv.visibility = View.VISIBLE
                onJobTv.text = I18nUtils.translate("离任")
                notOnJobDateTv.visibility = View.VISIBLE
                // With beginDate A and endDate B the text reads "(A 至 B)".
                notOnJobDateTv.text = "(" + userBean.beginDate + " 至 " + userBean.endDate + ")"
            } else {
                onJobTv.visibility = View.GONE
                notOnJobDateTv.visibility = View.GONE
            }

            val nameStr: String? = userBean.name
            nameTv.text = nameStr
            // 岗位
            postTv.text = userBean.postName
            // 头像
            mImageLoader.loadImage(headerImg, userBean.userPhoto, nameStr)

            return element
        } else {
            var element = convertView
            // 组织类型
            if (null == element) {
                element = inflater.inflate(R.layout.contacts_tree_dept_item_layout, parent, false)
            }
            val deptNameTv = ViewFinder.findView<TextView>(element!!, R.id.contacts_tree_dept_item_name_tv)

            val treeBean = getItem(position)
            // A new builder per call keeps color and strikethrough spans from carrying over
            // between recycled rows.
            val spanBuilder = SpannedTextBuilder()
            if ("2" == treeBean.inUse) {
                // 离职
                spanBuilder.addText(treeBean.name!!) {
                    appendColorValue(element!!.getContext().getResources().getColor(R.color.default_gray))
                    appendSpans(StrikethroughSpan())
                }
            } else {
                // 在职
                spanBuilder.addText(treeBean.name!!) {
                    // Active departments get only the darker gray color, with no strikethrough
                    // span.
                    appendColorValue(element!!.getContext().getResources().getColor(R.color.default_gray_mid_33))
                }
            }
            deptNameTv.setText(spanBuilder.builder)

            return element
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item: ContactSearchItemBean = getItem(position)
        // This is an exact, case-sensitive match: a null type or any other string is treated as a
        // department.
        if ("staff" == item.type) {
            // 人员-界面区分
            return 0
        }
        // 部门
        return 1
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getHeaderId(position: Int): Long {
        val tip = this.getItem(position).tip
        // For example, a tip starting with 'Z' gives header id 90, and all rows whose tip starts
        // with 'Z' share that header. tip must be non-null and non-empty.
        return tip!![0].code.toLong()
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var element = convertView
        if (element == null) {
            element = inflater.inflate(R.layout.org_user_list_item_header_layout, parent, false)
        }
        val groupTxt = ViewFinder.findView<TextView>(element!!, R.id.user_list_item_header_tv)
        // The header shows the whole tip string, while grouping uses only its first character.
        groupTxt.setText(this.getItem(position).tip)
        groupTxt.setTypeface(Typeface.DEFAULT_BOLD)
        return element
    }

}
