/*
 * Lists UserBean items for person selection, grouped under headers. getHeaderId groups adjacent
 * users by the first character of pinyinStr, getHeaderView shows that item's pinyinStr as the
 * header text, and getView binds each user row through data binding. Row and header views cache
 * their holder or binding in the view tag, so recycled views skip inflation.
 */
package ui.orgtree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.honghai.ehr.R;
import com.dorlevik.vwork.databinding.OrgUserTreeNewItemLayoutBinding;

import app.adapter.BaseListAdapter;
import app.util.ViewFinder;

import user.UserBean;

import listheader.ItemActionListener;

/**
 * 人员选择
 * 
 */
public class OrgUserSectionAdapter extends BaseListAdapter<UserBean> implements ItemActionListener {

    public LayoutInflater inflater6;

    /**
     * Holds the binding of the row that getView prepared most recently. It is overwritten on each
     * call, so it is not tied to any one row.
     */
    public OrgUserTreeNewItemLayoutBinding binding = null;

    public OrgUserSectionAdapter(Context context, LayoutInflater inflater) {
        super(inflater);
        inflater6 = inflater;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder holder = null;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.org_user_list_item_header_layout, null);
            holder.headerText = (TextView) ViewFinder.find(convertView,
                    R.id.user_list_item_header_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        UserBean bean = (UserBean) getItem(position);
        holder.headerText.setText(bean.pinyinStr);
        return convertView;

    }

    @Override
    public long getHeaderId(int position) {
        UserBean bean = (UserBean) getItem(position);
        String header = bean.pinyinStr;

        // The char is widened to a long for the header id. For example, "Li" and "Liu" both give
        // 'L', which is 76, so they share a header. pinyinStr must be non-null and non-empty, or
        // charAt throws.
        return header.charAt(0);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        if (converView == null) {
            binding = DataBindingUtil.inflate(inflater6, R.layout.org_user_tree_new_item_layout, parent, false);
            converView = binding.getRoot();
            converView.setTag(binding);
        } else {
            binding = (OrgUserTreeNewItemLayoutBinding) converView.getTag();
        }
        // 将绑定的bean的变量与xml中各个字段进行对应关联
        binding.setVariable(3, getItem(position));

        return converView;
    }

    public class HeaderHolder {
        public TextView headerText;
    }
}
