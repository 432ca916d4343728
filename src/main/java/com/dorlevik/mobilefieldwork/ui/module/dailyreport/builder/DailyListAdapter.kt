/*
 * Supplies a pager with one DailyListFragment per Int item, passing that item to the fragment as
 * its page type, and gives fixed titles to the first three positions. All setup happens when each
 * page is created, so binding adds nothing.
 */
package com.dorlevik.mobilefieldwork.ui.module.dailyreport.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorlevik.mobilefieldwork.ui.module.dailyreport.fragment.DailyListFragment
import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter
import utils.BundleKeys

class DailyListAdapter(fm: FragmentManager, inflater: LayoutInflater) : CommonFragmentPagerAdapter<Int>(fm, inflater, null) {
    override fun createView(container: ViewGroup, position: Int): Any {
        val typeData = getItem(position)
        val fragment: Fragment = DailyListFragment()
        val bundle = Bundle()
        // The item goes into the fragment's arguments under BundleKeys.PAGE_TYPE.
        bundle.putInt(BundleKeys.PAGE_TYPE, typeData as Int)
        fragment.setArguments(bundle)
        return fragment
    }

    override fun bindView(container: ViewGroup, `object`: Any, position: Int) {
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are tied to position, not to the item's value; position 3 and beyond use the base
        // adapter's title.
        return when (position) {
            0 -> "全部日报"
            1 -> "我收到的"
            2 -> "我发出的"
            else -> super.getPageTitle(position)
        }
    }
}
