/*
 * Shows UserBean rows for the organization tree. The inflater and view delegate go to the base
 * class, and getView inflates each row through data binding. It caches the binding in the view's
 * tag, so recycled rows rebind without inflating again.
 */
package ui.orgtree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.honghai.ehr.R;
import com.dorlevik.vwork.databinding.OrgUserTreeNewItemLayoutBinding;

import user.UserBean;

import app.adapter.DelegatingListAdapter;
import app.adapter.ViewDelegate;

/**
 * 组织用户树形列表适配器
 * 
 */
public class OrgUserTreeItemAdapter extends DelegatingListAdapter<UserBean> {
    public LayoutInflater inflater5;

    /**
     * Holds whichever row binding getView prepared last; each call replaces it.
     */
    public OrgUserTreeNewItemLayoutBinding binding = null;

    public OrgUserTreeItemAdapter(LayoutInflater inflater, ViewDelegate<UserBean> delegate) {
        super(inflater, delegate);
        inflater5 = inflater;
    }


    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        if (converView == null) {
            binding = DataBindingUtil.inflate(inflater5, R.layout.org_user_tree_new_item_layout, parent, false);
            converView = binding.getRoot();
            converView.setTag(binding);
        } else {
            binding = (OrgUserTreeNewItemLayoutBinding) converView.getTag();
        }

        // The item is bound to layout variable id 3, the same id the section adapter uses for this
        // layout.
        binding.setVariable(3, getItem(position));


        return converView;

    }
}
