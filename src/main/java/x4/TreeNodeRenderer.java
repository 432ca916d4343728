package x4;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import app.adapter.ItemViewBinder2;
import model.OrgDeptBean;

/**
 * 组织选择弹窗中的一行：按层级缩进，选中的组织加粗
 */
public class TreeNodeRenderer extends ItemViewBinder2<OrgDeptBean> {

    @Override
    public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, OrgDeptBean itemData) {
        TextView tv = new TextView(inflater.getContext());
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        tv.setSingleLine(true);
        return tv;
    }

    @Override
    public void updateItemView(int position, View convertView, ViewGroup parent, OrgDeptBean itemData) {
        TextView tv = (TextView) convertView;
        float density = tv.getResources().getDisplayMetrics().density;
        int level = Math.max(itemData.level, 1);
        int pad = (int) (12 * density);
        tv.setPadding(pad * level, pad, pad, pad);
        tv.setText(itemData.struName);
        tv.setTypeface(itemData.isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
