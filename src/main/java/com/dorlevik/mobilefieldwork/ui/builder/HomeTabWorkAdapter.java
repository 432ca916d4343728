/*
 * Turns a flat list of UserMenuBean entries into grid cells of three kinds: a banner image, a
 * section title and a menu cell with icon and name. getItemViewType picks the kind for each entry,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Callers set
 * menuItems, columnWidth and itemMargin directly on the public fields before layout. The adapter
 * sends no change notifications itself.
 */
package com.dorlevik.mobilefieldwork.ui.builder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;

import java.util.List;

import app.common.ImageLoader;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

public class HomeTabWorkAdapter extends RecyclerView.Adapter<WqbRVBaseVieHolder> {

    /** 工作菜单选项（含大菜单标题、普通子菜单项、“本地”所添加的菜单项） */
    public List<UserMenuBean> menuItems;
    /** 工作菜单项宽度 */
    public int columnWidth;
    /** 工作菜单项左右边距 */
    public int itemMargin;
    /** 顶部banner支持类型 */
    private static final int TOP_MENU_TYPE = 2;
    /** 工作菜单组件标题栏支持类型 */
    private static final int TITLE_MENU_TYPE = 3;

    /**
     * Returns null for a null or empty list or an out-of-range position instead of throwing, so
     * binding skips the cell and getItemViewType falls back to the plain menu type.
     */
    public UserMenuBean getItem(int position) {
        if (menuItems == null || menuItems.size() == 0) {
            return null;
        }
        if (position < 0 || position >= menuItems.size()) {
            return null;
        }
        return menuItems.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull WqbRVBaseVieHolder holder, int position) {
        UserMenuBean menuItemBean = getItem(position);
        // Nothing is bound for a missing entry, so a recycled holder keeps what it showed before.
        if (menuItemBean == null) {
            return;
        }

        int itemViewType = getItemViewType(position);
        if (itemViewType == TOP_MENU_TYPE) { //工作Top栏
            ImageView bannerImg = (ImageView) holder.itemView;
            bannerImg.setBackgroundResource(R.drawable.home_tab_work_top_bar_icon);
            return;
        } else if ((itemViewType == TITLE_MENU_TYPE)) {  //标题
            TextView titleTv = (TextView) holder.itemView;
            titleTv.setText(menuItemBean.menuName);
            return;
        }

        // The params set at creation are reused when present, and only plain menu cells get
        // margins.
        RecyclerView.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new GridLayoutManager.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The side is chosen from homeTabMenuPos, not the adapter position, so banners and titles
        // do not shift it. For example, pos 0, 4 and 8 get itemMargin on the left, and pos 1, 2, 3
        // and 5 get it on the right.
        if (menuItemBean.homeTabMenuPos % 4 == 0) {
            layoutParams.setMargins(itemMargin, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, itemMargin, 0);
        }
        holder.itemView.setLayoutParams(layoutParams);

        ImageView menuIconImg = holder.itemView.findViewById(R.id.home_tab_work_menu_item_icon_img);
        TextView menuTv = holder.itemView.findViewById(R.id.home_tab_work_menu_item_name_tv);
        menuTv.setText(menuItemBean.menuName);
        // A non-empty menuIcon is loaded through ImageLoader together with menuIconId. A null or
        // empty menuIcon shows only the local resource menuIconId.
        if (!TextUtils.isEmpty(menuItemBean.menuIcon)) {
            ImageLoader.displayImage(menuIconImg, menuItemBean.menuIcon, menuItemBean.menuIconId, menuItemBean.menuIconId);
        } else {
            ImageLoader.displayResource(menuIconImg, menuItemBean.menuIconId);
        }
    }

    @NonNull
    @Override
    public WqbRVBaseVieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;
        if (viewType == TOP_MENU_TYPE) {
            resId = R.layout.home_tab_work_menu_item_header_layout;
        } else if (viewType == TITLE_MENU_TYPE) {
            resId = R.layout.home_tab_work_menu_item_title_layout;
        } else {
            resId = R.layout.home_tab_work_menu_item_layout;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // Only plain menu cells (type 1) get a fixed columnWidth here. Banner and title cells keep
        // the params that inflation gives them.
        if (1 == viewType) {
            itemView.setLayoutParams(new GridLayoutManager.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new WqbRVBaseVieHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserMenuBean menuBean = getItem(position);
        if (menuBean != null) {
            if ("local_banner".equals(menuBean.moduleCode)) {
                return TOP_MENU_TYPE;
            }
            if (menuBean.isMenuTitle) {
                return TITLE_MENU_TYPE;
            }
        }
        return 1;
    }
}
