/*
 * Loads the organisation tree from the server and shows it as an indented list whose branches fold
 * and unfold, with a keyword search over names. loadTree fetches the nodes and buildTree flattens
 * them depth-first into flatItems, setting each parent and level. refreshVisibleItems then shows
 * only the nodes for which isParentFold() is false. Clicking a node whose struType is "4" hands it
 * to the host activity's listener, or else returns it as the activity result and finishes.
 * Clicking any other node flips its fold flag and recomputes the visible rows. Typing runs
 * searchItems, which swaps in a flat filtered list until the box is cleared.
 */
package com.dorlevik.mobilefieldwork.ui.module.org.fragment;

import http.HttpRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.transfer.TransferCallback;

import app.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.localization.LocalizedStrings;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;

import task.AsyncRunner;
import task.BackgroundTask;

import model.OrgTreeNode;

/**
 * 周份信息列表展示,支持单选
 * 
 *
 */
public class OrgWeekDeptTreeFragment extends WqbBaseListviewFragment<OrgTreeNode> {

    public ImageLoader avatarLoader = null;

    public EditText searchInput = null;
    public ImageButton clearSearchButton = null;
    public Button searchButton = null;

    /**
     * Filled depth-first, each parent just before its children, and rebuilt from empty on every
     * loadTree.
     */
    public List<OrgTreeNode> flatItems = null;//全量用户
    /**
     * The rs_large dimension in pixels, multiplied by a node's level for its left indent.
     */
    public int padding;
    // 是否正在搜索
    public boolean searching = false;

    /**
     * Stays null unless the host activity implements the interface; then clicks on selectable
     * nodes finish the activity instead.
     */
    public OnDeptItemClickListener listener = null;

    @Override
    public PullToRefreshListView findListView(View contentView) {
        return ViewFinder.findView(contentView, R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * Keeps flatItems' order, so visible children still sit directly under their parent.
     */
    public final void refreshVisibleItems() {
        List<OrgTreeNode> visibleItems = new ArrayList<OrgTreeNode>();
        for (OrgTreeNode item : flatItems) {
            if (!item.isParentFold()) {
                visibleItems.add(item);
            }
        }
        adapter.setItems(visibleItems);
        adapter.notifyDataSetChanged();
    }

    public interface OnDeptItemClickListener {
        void orgWeekDeptTreeOnItemClick(OrgTreeNode dept);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnDeptItemClickListener) {
            listener = (OnDeptItemClickListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.default_search_del_imgbtn) {
            // Emptying the text fires afterTextChanged, which resets the search state and restores
            // the list.
            searchInput.setText("");
        } else if (v.getId() == R.id.default_search_btn) {
            searchItems();
        } else if (v.getId() == R.id.default_search_icon_img) {
            searchItems();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        avatarLoader = ImageLoader.getInstance(getActivity());
        // getDimension gives pixels as a float; the cast drops the fraction.
        padding = (int) getResources().getDimension(R.dimen.rs_large);
        // 显示搜索框,声明即显示
        setSearchVisible(true);
        // 搜索框
        searchInput = ViewFinder.findView(rootView, R.id.default_search_input_edt);
        clearSearchButton = ViewFinder.findViewWithClick(rootView, R.id.default_search_del_imgbtn, this);
        searchButton = ViewFinder.findViewWithClick(rootView, R.id.default_search_btn, this);
        ViewFinder.findViewWithClick(rootView, R.id.default_search_icon_img, this);
        searchInput.setHint(LocalizedStrings.getResourceText(R.string.default_search_hint_keyword));
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    searching = false;
                    clearSearchButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);

                    // Restores every node, including those under folded parents, not only the
                    // visible subset.
                    if (flatItems != null && flatItems.size() > 0) {
                        adapter.setItems(flatItems);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // 正在搜索
                    searching = true;
                    clearSearchButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);

                    // 执行搜索
                    searchItems();
                }
            }
        });

        // 列表项点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted down by one before indexing the adapter: list
                // position 1 maps to adapter item 0.
                onTreeItemClick((OrgTreeNode) adapter.getItem(position - 1));
            }
        });

        // 初始化数据
        loadTree();
    }

    public final void onTreeItemClick(OrgTreeNode item) {
        // Only nodes with struType "4" are delivered as a choice; all others just fold or unfold.
        if ("4".equals(item.struType)) {
            // 获取当前记录
            if (listener != null) {
                listener.orgWeekDeptTreeOnItemClick(item);
            } else {
                //返回
                Intent intent = new Intent();
                // The caller reads the chosen node back under IntentKeys.EXTRA_DATA.
                intent.putExtra(IntentKeys.EXTRA_DATA, item);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else {
            //折叠操作
            item.isFold = !item.isFold;
            refreshVisibleItems();
        }
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, OrgTreeNode item) {
        return inflater.inflate(R.layout.org_week_dept_item_layout, null);
    }

    @Override
    public void bindItemView(View view, int position, OrgTreeNode item) {
        ImageView headImg = ViewFinder.findView(view, R.id.week_dept_list_item_header_img);
        CheckBox selectedCb = ViewFinder.findView(view, R.id.week_dept_list_item_selected_cb);
        TextView nameTv = ViewFinder.findView(view, R.id.week_dept_list_item_name_tv);

        // For nodes that can fold, the checkbox shows the fold state; it is hidden for struType
        // "4" nodes.
        selectedCb.setChecked(item.isFold);
        if ("4".equals(item.struType)) {
            //隐藏flag
            selectedCb.setVisibility(View.GONE);
            //头像显示
            headImg.setVisibility(View.VISIBLE);
            nameTv.setText(item.user_name);
            avatarLoader.loadImage(headImg, item.userPhoto, item.user_name);
        } else {
            //显示flag
            selectedCb.setVisibility(View.VISIBLE);
            //隐藏头像
            headImg.setVisibility(View.GONE);
            nameTv.setText(item.stru_name);
            // A non-empty subSize is appended as a count, e.g. "Sales (12)".
            if (!TextUtils.isEmpty(item.subSize)) {
                nameTv.append(" (" + item.subSize + ")");
            }
        }

        if (!searching) {
            // A node at level 3 with padding 24 gets a left padding of 72 and 24 on the other
            // sides.
            view.setPadding(item.level * padding, padding, padding, padding);
        }
    }

    /**
     * 构建树
     */
    public final void buildTree(OrgTreeNode parent, List<OrgTreeNode> objs) {
        // Pre-order walk: for root A with child B, flatItems becomes A, B with levels 1 and 2.
        for (OrgTreeNode obj : objs) {
            obj.parent = parent;

            if (parent != null) {
                obj.level = parent.level + 1;
            } else {
                // Top-level nodes have no parent and start at level 1.
                obj.level = 1;// 或者跟父同级
            }

            if (obj.subList != null && obj.subList.size() > 0) {// 有下级目录
                flatItems.add(obj);// 加入全部
                buildTree(obj, obj.subList);
            } else {
                flatItems.add(obj);
            }
        }
    }

    /**
     * 加载tree
     */
    public final void loadTree() {
        // Reset first so a reload does not append a second copy of the tree.
        flatItems = new ArrayList<OrgTreeNode>();

        // The request sends an empty JSON object as its body.
        JSONObject reqJObj = new JSONObject();

        showLoading();
        String url = "/DemoPlatform/MobileInterface/ios.mb?method=getLeaderTree2";
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(reqJObj.toString());
        HttpHelper.getWithCallback(getActivity(), builder, new TransferCallback() {
            @Override
            public void onSuccess(String t) {
                ListResponse<OrgTreeNode> resObj = GsonUtil.fromJson(t, new TypeToken<ListResponse<OrgTreeNode>>() {
                }.getType());
                // A null response or result leaves the list empty; onError does nothing, and
                // onFinish still dismisses the loading view.
                if (resObj != null && resObj.result != null) {
                    buildTree(null, resObj.result);
                    refreshVisibleItems();
                }
            }

            @Override
            public void onError(ErrorInfo info) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 搜索
     *
     */
    public final void searchItems() {
        // Trimmed, so input that is only whitespace starts no search.
        final String searchStr = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }

        // 模糊搜索
        AsyncRunner.execute(new BackgroundTask<List<OrgTreeNode>>() {
            @Override
            public List<OrgTreeNode> doInBackground(Object... params) {
                List<OrgTreeNode> result = new ArrayList<OrgTreeNode>();
                for (OrgTreeNode obj : flatItems) {
                    // Only nodes with a user_name can match, so nodes without one never appear in
                    // results; the match is a case-sensitive substring.
                    if (obj.user_name != null && obj.user_name.contains(searchInput.getText().toString().trim())) {
                        result.add(obj);
                    }
                }
                return result;
            }


            @Override
            public void onPostExecute(List<OrgTreeNode> result) {
                if (result != null) {
                    // 显示数据
                    adapter.setItems(result);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }
}
