/*
 * Shows the work menus as one scrolling list grouped by category, under a header with the user's
 * added menu icons and a manage button, with a tab strip of the categories. completeRefresh
 * flattens the session's category tree into allMenus, records where each category starts in
 * menuTypePositions, and marks as selected each item whose moduleCode is in MenuCache. The
 * add/remove button on a row writes through to MenuCache, redraws that row and the header, and
 * sets RESULT_OK. A pinned copy of the tab strip appears once the list scrolls past its first row.
 * Scrolling and tab taps keep selectedMenuTypeIndex and the strip's highlight in step. A non-empty
 * search swaps in name matches with no header.
 */
package com.dorlevik.mobilefieldwork.ui.work.workbench

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppSessionManager
import app.localization.LocalizedStrings
import app.log2.Logger
import app.menu.MenuCache
import app.common.ImageLoader
import app.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseRecyclerViewActivity
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean as WorkbenchMenuItem

/**
 * 功能：管理工作台
 */
class ManagementWorkbenchActivity : EHRBaseRecyclerViewActivity<WorkbenchMenuItem>() {
    /**
     * Pinned tab strip at the top of the screen, separate from the tab row built inside the list;
     * updateMenuTypeScroll scrolls this one only.
     */
    private lateinit var menuTypeScrollView: HorizontalScrollView
    private lateinit var menuTypeLayout: LinearLayout
    private lateinit var headerView: View
    private lateinit var menuManageImg: ImageView
    private lateinit var headerSelectedMenuTv: TextView
    private lateinit var headerSelectedMenuLayout: LinearLayout

    /**
     * Index into menuTypesList and into menuTypeLayout's children; the tab at this index is drawn
     * as selected.
     */
    private var selectedMenuTypeIndex = 0

    /**
     * Flat list shown when not searching: each category title followed by its sub-menus, so a
     * category's data index is also its title's index here.
     */
    private var allMenus = arrayListOf<WorkbenchMenuItem>()
    /**
     * Maps a category's moduleCode to its title's index in allMenus; a duplicate moduleCode keeps
     * the later index.
     */
    private val menuTypePositions = hashMapOf<String, Int>()
    private var menuTypesList = arrayListOf<WorkbenchMenuItem>()
    /**
     * True while a non-empty query is shown; it removes the header row, hides the pinned strip and
     * stops scroll tracking.
     */
    private var searchMode = false

    override fun getLayoutResId(): Int {
        return R.layout.management_workbench_activity
    }

    public override fun getRefreshMode(): PullToRefreshBase.Mode {
        // Pull-to-refresh is off; data is reloaded only through completeRefresh calls made in this
        // class.
        return PullToRefreshBase.Mode.DISABLED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSearchViewVisible(true)

        menuTypeScrollView = findViewById(R.id.management_workbench_menu_type_scrollview)
        menuTypeLayout = findViewById(R.id.management_workbench_menu_type_layout)
        menuTypeLayout.visibility = View.GONE

        // The header is inflated without a parent, and the adapter is handed it as its header
        // view.
        headerView = layoutInflater.inflate(R.layout.management_workbench_header_layout, null)
        menuManageImg = headerView.findViewById(R.id.management_workbench_header_manage_menu_img)
        headerSelectedMenuTv = headerView.findViewById(R.id.management_workbench_header_selected_menu_tv)
        headerSelectedMenuLayout = headerView.findViewById(R.id.management_workbench_header_menu_layout)

        menuManageImg.setOnClickListener {
            onMenuManageClick(this, it)
        }

        val adapter = getRVAdapter()
        adapter.setHeaderView(headerView)

        // Order matters: the data must be loaded before the header and tabs are built, since the
        // tabs come from menuTypesList, which completeRefresh fills.
        menuTypesList.clear()
        completeRefresh()
        refreshSelectedMenuHeader()
        buildMenuTypeTabs(menuTypeLayout)

        // 顶部栏跟随刷新
        this.getRecyclerView().getRefreshableView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastFirstVisiblePosition = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Search results have no header or categories, so positions would not match
                // menuTypePositions.
                if (searchMode) return
                val firstChild = recyclerView.getChildAt(0) ?: return
                val firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstChild)
                // Position 0 is the header row, which holds its own tabs; the pinned strip is
                // shown only once that row has scrolled out of view.
                if (firstVisibleItemPosition > 0) {
                    menuTypeLayout.visibility = View.VISIBLE
                } else if (firstVisibleItemPosition < 2) {
                    menuTypeLayout.visibility = View.GONE
                }

                // 判断滚动方向
                if (lastFirstVisiblePosition != firstVisibleItemPosition) {
                    lastFirstVisiblePosition = firstVisibleItemPosition
                    // Positions here are adapter positions, one above data indices because of the
                    // header. Example with category starts 0, 5, 12 and first visible position 6:
                    // going down, the first start at or after 6 is 12 (i = 2), so index 1 is
                    // chosen; going up, the last start below 6 is 5, also index 1.
                    if (dy >= 0) {
                        // 向下滚动
                        for (i in 0 until menuTypesList.size) {
                            val type = menuTypesList[i]
                            val menuTypeStart = menuTypePositions[type.moduleCode]
                            if (menuTypeStart != null && lastFirstVisiblePosition <= menuTypeStart) {
                                selectedMenuTypeIndex = i - 1
                                break
                            }
                        }
                    } else {
                        // 向上滚动
                        for (i in menuTypesList.size - 1 downTo 0) {
                            val type = menuTypesList[i]
                            val menuTypeStart = menuTypePositions[type.moduleCode]
                            if (menuTypeStart != null && lastFirstVisiblePosition > menuTypeStart) {
                                selectedMenuTypeIndex = i
                                break
                            }
                        }
                    }

                    updateMenuTypeScroll()
                }
            }
        })
    }

    /**
     * Rebuilds allMenus and menuTypesList from the session's works menu; categories with a null or
     * empty sub-menu list are left out entirely, title included.
     */
    override fun completeRefresh() {
        allMenus.clear()
        menuTypesList.clear()
        val originMenuList = AppSessionManager.getInstance().getSubMenuList(AppSessionManager.worksMenuKey)
        if (!originMenuList.isNullOrEmpty()) {
            for (typeMenu in originMenuList) {
                val subMenus = typeMenu.subMenuList
                if (!subMenus.isNullOrEmpty()) {
                    // 菜单类别
                    typeMenu.isMenuTitle = true
                    typeMenu.isSelected = false
                    // Recorded before the title is added, so the value is the title's own index.
                    menuTypePositions[typeMenu.moduleCode] = allMenus.size
                    menuTypesList.add(typeMenu)
                    allMenus.add(typeMenu)

                    for (ot in subMenus) {
                        ot.isSelected = false
                        allMenus.add(ot)
                    }
                }
            }
        }

        // Every item, titles included, whose moduleCode equals a cached menu's is marked selected,
        // so a code listed twice marks both rows.
        val selectedMenuList = MenuCache.loadMenus()
        for (mit in selectedMenuList) {
            for (ot in allMenus) {
                if (mit.moduleCode == ot.moduleCode) {
                    ot.isSelected = true
                }
            }
        }

        bindListData(allMenus)
    }

    /**
     * Type 0 is the header row at position 0 outside search, 1 a category title, 2 a normal menu
     * row; getRVCreateItemLayoutId and onRVBindItemViewHolder switch on the same values.
     */
    override fun getRVItemViewType(position: Int): Int {
        if (!searchMode && position == 0) return 0

        val item = getRVAdapter().getItem(position)
        return if (item.isMenuTitle) 1 else 2
    }

    // rv_检索
    public override fun onSearchSubmitted(query: String) {
        if (query.isEmpty()) {
            searchMode = false

            // 还原
            getRVAdapter().setHeaderView(headerView)
            // Restores the full list and rebuilds the header and pinned tabs, which may have
            // changed while searching.
            bindListData(allMenus)
            refreshSelectedMenuHeader()
            buildMenuTypeTabs(menuTypeLayout)
        } else {
            searchMode = true
            menuTypeLayout.visibility = View.GONE
            getRVAdapter().setHeaderView(null)
            val searchDatas = arrayListOf<WorkbenchMenuItem>()
            for (menuItem in allMenus) {
                if (menuItem.menuName.contains(query)) {
                    searchDatas.add(menuItem)
                }
            }
            bindListData(searchDatas)
        }
    }

    /**
     * The one extra row outside search is the header, which shifts every data item down by one
     * adapter position.
     */
    override fun getRVOtherViewItemCount(): Int {
        return if (!searchMode) {
            1 // headerView;
        } else {
            0
        }
    }

    override fun getRVCreateItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.management_workbench_menu_item_type_layout
            1 -> R.layout.management_workbench_menu_item_title_layout
            else -> R.layout.management_workbench_menu_item_layout
        }
    }

    override fun onRVBindItemViewHolder(holder: WqbRVBaseVieHolder, position: Int, dataPosition: Int, itemMenu: WorkbenchMenuItem?) {
        when (holder.itemViewType) {
            0 -> { // 菜单分类[第1个默认]
                val typesLayout = holder.itemView.findViewById<LinearLayout>(R.id.management_workbench_menu_item_type_layout)
                // Tabs are rebuilt from menuTypesList each time this row is bound, so they show
                // the current selectedMenuTypeIndex.
                buildMenuTypeTabs(typesLayout)
            }
            1 -> { // 分类标题
                val menuNameTv = holder.itemView as TextView
                menuNameTv.text = itemMenu!!.menuName
            }
            else -> { // 普通菜单类型
                val contentView = holder.itemView

                val menuIcon = contentView.findViewById<ImageView>(R.id.management_workbench_menu_item_icon_img)
                val menuNameTv = contentView.findViewById<TextView>(R.id.management_workbench_menu_item_name_tv)
                val menuManageTv = contentView.findViewById<TextView>(R.id.management_workbench_menu_item_manage_tv)
                val bottomLineView = contentView.findViewById<View>(R.id.management_workbench_menu_item_bottom_line_view)


                menuNameTv.text = itemMenu!!.menuName

                if (!TextUtils.isEmpty(itemMenu.menuIcon)) {
                    ImageLoader.displayImage(menuIcon, itemMenu.menuIcon, itemMenu.menuIconId, itemMenu.menuIconId)
                } else {
                    ImageLoader.displayResource(menuIcon, itemMenu.menuIconId)
                }

                // Selected items show a grey remove button, others a blue add button; the label
                // text goes through the localisation lookup.
                if (itemMenu.isSelected) {
                    menuManageTv.setBackgroundResource(R.drawable.shape_management_workbench_menu_item_selected_bg)
                    menuManageTv.text = LocalizedStrings.translateValue("移除")
                    menuManageTv.setTextColor(resources.getColor(R.color.default_gray_mid))
                } else {
                    menuManageTv.setBackgroundResource(R.drawable.shape_rectangle_stroke_blue_bg)
                    menuManageTv.text = LocalizedStrings.translateValue("添加")
                    menuManageTv.setTextColor(resources.getColor(R.color.base_blue))
                }

                // The divider is hidden only under the last data item.
                bottomLineView.visibility = if (dataPosition != getRVAdapter().getDataItemCount() - 1) View.VISIBLE else View.GONE

                menuManageTv.setOnClickListener {
                    // position is the adapter position, used later to redraw just this row.
                    onMenuItemToggle(itemMenu, this, position, it)
                }
            }
        }
    }

    public override fun getRVItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }
    //
    // 事件
    //
    /**
     * 打开菜单管理
     */
    private fun onMenuManageClick(activity: ManagementWorkbenchActivity, view: View) {
        val intent = Intent(activity, WorkbenchLocalMenuManageActivity::class.java)
        activity.startActivityForResult(intent, 0x102)
    }

    /**
     * 添加/删除常用工作（本地）
     */
    private fun onMenuItemToggle(itemMenu: WorkbenchMenuItem, activity: ManagementWorkbenchActivity, pos: Int, view: View) {
        itemMenu.isSelected = !itemMenu.isSelected
        if (itemMenu.isSelected) {
            MenuCache.addMenu(itemMenu)
        } else {
            MenuCache.removeMenu(itemMenu)
        }
        getRVAdapter().notifyItemChanged(pos)
        refreshSelectedMenuHeader()
        setResult(RESULT_OK)
    }

    /**
     * Clears the given layout and adds one tab per category in menuTypesList order; every tab
     * after the first gets a 25dp left margin. The same routine fills both the pinned strip and
     * the list's header-row tabs.
     */
    private fun buildMenuTypeTabs(layout: LinearLayout) {
        layout.removeAllViews()

        val spacing = ScreenUtils.dpToPx(this, 25F)
        for (pos in 0 until menuTypesList.size) {
            // 创建type子View
            val subTypeMenu = menuTypesList[pos]

            val view: View = layoutInflater.inflate(R.layout.management_workbench_header_menu_type_layout, null)

            val nameTv = view.findViewById<TextView>(R.id.management_workbench_header_menu_type_name_tv)
            val indicatorImg = view.findViewById<ImageView>(R.id.management_workbench_header_menu_type_indicator_img)

            nameTv.text = subTypeMenu.menuName
            val isSelected = selectedMenuTypeIndex == pos
            nameTv.isSelected = isSelected
            indicatorImg.isSelected = isSelected

            // A tap scrolls the list to that category and passes the tab index to become the
            // selection.
            view.setOnClickListener { scrollToMenuType(this, subTypeMenu, pos, view) }

            if (pos > 0) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(spacing, 0, 0, 0)
                view.layoutParams = params
            }

            layout.addView(view)
        }
    }

    /**
     * Title shows the number of cached menus, such as "(3)". Each icon is a square three times the
     * rs_media dimension, with a left margin of one rs_media and 8dp rounded corners, loaded from
     * its URL when one is set and otherwise from its resource id.
     */
    private fun refreshSelectedMenuHeader() {
        val selectedMenus = MenuCache.loadMenus()
        headerSelectedMenuTv.text = "${LocalizedStrings.translateValue("已添加应用")} (${selectedMenus.size})"

        headerSelectedMenuLayout.removeAllViews()

        val spacing = resources.getDimension(R.dimen.rs_media).toInt()

        for (menu in selectedMenus) {
            val iconSize = spacing * 3
            val newIcon = ShapeableImageView(this)
            val cornerSize = ScreenUtils.dpToPx(this, 8F)
            newIcon.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, cornerSize.toFloat())
                    .build()

            val params = LinearLayout.LayoutParams(iconSize, iconSize)
            params.setMargins(spacing, 0, 0, 0)
            newIcon.layoutParams = params
            if (!TextUtils.isEmpty(menu.menuIcon)) {
                ImageLoader.displayImage(newIcon, menu.menuIcon, menu.menuIconId, menu.menuIconId)
            } else {
                ImageLoader.displayResource(newIcon, menu.menuIconId)
            }
            headerSelectedMenuLayout.addView(newIcon)
        }
    }

    /**
     * 菜单分类定位
     */
    private fun scrollToMenuType(activity: ManagementWorkbenchActivity, typeMenu: WorkbenchMenuItem, typeIndex: Int, view: View) {
        // Categories missing from the map are ignored.
        val pos = activity.menuTypePositions[typeMenu.moduleCode] ?: return

        // One is added to turn the title's data index into an adapter position, because of the
        // header row.
        val scrollPos = pos + 1
        Logger.debug("pos = $scrollPos")
        val rv = activity.getRecyclerView().getRefreshableView()
        val firstVisibleItemPosition = rv.getChildLayoutPosition(rv.getChildAt(0))
        val lastVisibleItemPosition = rv.getChildLayoutPosition(rv.getChildAt(rv.childCount - 1))
        // A target off screen is brought into view with smoothScrollToPosition. A visible one is
        // scrolled by its top offset so it lands at the list's top. Example: first visible 4,
        // target 6 uses child 2.
        if (scrollPos < firstVisibleItemPosition || scrollPos > lastVisibleItemPosition) {
            rv.smoothScrollToPosition(scrollPos)
        } else {
            val top = rv.getChildAt(scrollPos - firstVisibleItemPosition).top
            Logger.debug("smoothScrollBy. top = $top")
            rv.smoothScrollBy(0, top)
        }

        // The tab selection is set right away rather than waiting for the scroll listener.
        activity.selectedMenuTypeIndex = typeIndex
        updateMenuTypeScroll()
    }

    /**
     * Updates every pinned tab's selected state, then scrolls the strip only if the selected tab
     * is fully out of view.
     */
    private fun updateMenuTypeScroll() {
        if (menuTypeLayout.childCount <= 0) return

        var scrollX = 0
        var isVisible = true
        var preTypeRealityW = 0
        for (pos in 0 until menuTypeLayout.childCount) {
            val child = menuTypeLayout.getChildAt(pos)

            val nameTv = child.findViewById<TextView>(R.id.management_workbench_header_menu_type_name_tv)
            val indicatorImg = child.findViewById<ImageView>(R.id.management_workbench_header_menu_type_indicator_img)

            val isSelected = selectedMenuTypeIndex == pos
            // scrollX ends as the summed widths of the tabs before the selected one. Example:
            // widths 80, 100 and 90 with tab 2 selected gives 0 + 80 + 100 = 180.
            if (pos <= selectedMenuTypeIndex) {
                scrollX += preTypeRealityW
            }
            preTypeRealityW = child.width
            nameTv.isSelected = isSelected
            indicatorImg.isSelected = isSelected

            if (isSelected) {
                // getLocalVisibleRect returns false when no part of the tab is visible; with no
                // tab at the selected index, isVisible stays true and nothing scrolls.
                isVisible = child.getLocalVisibleRect(Rect())
            }
        }

        if (!isVisible) {
            // 选中的分类不在可见区域时，滚动到该分类
            Logger.debug("x = $scrollX")
            Logger.debug(" isVisible = $isVisible")
            menuTypeScrollView.smoothScrollTo(scrollX, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) return

        // Same request code as used in onMenuManageClick. Changes made on the manage screen are
        // reloaded and passed on to this screen's caller as RESULT_OK.
        if (0x102 == requestCode) { // 选择菜单
            completeRefresh()
            refreshSelectedMenuHeader()
            setResult(RESULT_OK)
        }
    }
}
