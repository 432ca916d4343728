/*
 * Renders contact search results as either staff rows or department rows, chosen by each item's
 * type field, under bold section headers. getItemViewType picks the row kind for each item.
 * getViewTypeCount declares the two kinds so that any recycled view passed back into getView
 * matches the layout being filled. getHeaderId and getHeaderView together group the items and draw
 * each group's label, and avatars load through one ImageLoader taken from the adapter's context.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.builder

import android.content.Context
import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R

import app.adapter.BaseListAdapter
import app.common.ImageLoader
import app.localization.LocalizedStrings
import app.richtext.SpannedTextBuilder
import app.util.ViewFinder

import contact.ContactSearchItem

import listheader.ItemActionListener

import update.AppUpdater

class ContactListAdapter(
    context: Context,
    inflater: LayoutInflater,
) :
    BaseListAdapter<ContactSearchItem>(inflater), ItemActionListener {
    @JvmField
    val imageLoader = ImageLoader.getInstance(context)

    override fun getView(i: Int, view1: View?, viewGroup: ViewGroup): View {
        var view = view1
        val itemType = getItemViewType(i)
        // 0 comes from getItemViewType and means the item's type equals "staff"; any other type
        // value, including null, falls into the department branch.
        if (itemType == 0) { // staff
            if (view == null) {
                view = inflater.inflate(R.layout.home_tab_contacts_user_item_layout, viewGroup, false)
            }
            val avatarIv = ViewFinder.findView<ShapeableImageView>(view, R.id.home_tab_contacts_user_item_header_img)
            val onjobTv = ViewFinder.findView<TextView>(view, R.id.home_tab_contacts_user_item_onjob_tv)
            val nameTv = ViewFinder.findView<TextView>(view, R.id.home_tab_contacts_user_item_name_tv)
            val postNameTv = ViewFinder.findView<TextView>(view, R.id.home_tab_contacts_user_item_postname_tv)
            val notOnjobTv = ViewFinder.findView<TextView>(view, R.id.home_tab_contacts_user_item_notonjob_date_tv)
            val searchOrgStaff = getItem(i)
            // An inUse value of "2" shows a translated status label and the bracketed begin-to-end
            // date range. Otherwise both views are hidden, which also clears them on a recycled
            // row.
            if ("2" == searchOrgStaff.inUse) {
                onjobTv.visibility = View.VISIBLE
                onjobTv.text = LocalizedStrings.translateValue("离任")
                notOnjobTv.visibility = View.VISIBLE
                notOnjobTv.text = "(" + searchOrgStaff.beginDate + " 至 " + searchOrgStaff.endDate + ")"
            } else {
                onjobTv.visibility = View.GONE
                notOnjobTv.visibility = View.GONE
            }
            nameTv.text = searchOrgStaff.name
            postNameTv.text = searchOrgStaff.postName
            AppUpdater.applyAvatarShape(avatarIv)
            imageLoader.loadImage(avatarIv, searchOrgStaff.userPhoto, searchOrgStaff.name)
        } else { // dept
            if (view == null) {
                view = inflater.inflate(R.layout.contacts_tree_dept_item_layout, viewGroup, false)
            }
            val deptNameTv = ViewFinder.findView<TextView>(view, R.id.contacts_tree_dept_item_name_tv)
            val searchOrgDept = getItem(i)
            val builder = SpannedTextBuilder()
            // The same "2" rule applies to departments: the name turns grey and is struck through,
            // and otherwise it uses a different grey. The name must be non-null or the !! throws.
            if ("2" == searchOrgDept.inUse) {
                builder.addText(searchOrgDept.name!!) {
                    appendColorValue(view!!.context.resources.getColor(R.color.default_gray))
                    appendSpans(StrikethroughSpan())
                }
            } else {
                builder.addText(searchOrgDept.name!!) {
                    appendColorValue(view!!.context.resources.getColor(R.color.default_gray_mid_33))
                }
            }
            deptNameTv.text = builder.builder
        }
        // The view is non-null here because both branches inflate a new one when no recycled view
        // was given.
        return view!!
    }

    override fun getHeaderView(i: Int, view1: View?, viewGroup: ViewGroup): View {
        var view = view1
        if (view == null) {
            view = inflater.inflate(R.layout.org_user_list_item_header_layout, viewGroup, false)
        }
        val headerTv = ViewFinder.findView<TextView>(view, R.id.user_list_item_header_tv)
        // The header shows the full tip of item i, while grouping uses only its first character.
        headerTv.text = getItem(i).tip
        headerTv.typeface = Typeface.DEFAULT_BOLD
        return view!!
    }

    // Items are grouped under headers by the first character of their tip
    override fun getHeaderId(i: Int): Long {
        // Char.toLong gives the character code, so a tip starting with "A" yields 65, and items
        // whose tips share a first character share a header. A null or empty tip throws.
        return getItem(i).tip!![0].toLong()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(i: Int): Int {
        // The comparison is case-sensitive and null-safe, so only an exact "staff" gives type 0.
        return if("staff" == getItem(i).type) 0 else 1
    }
}
