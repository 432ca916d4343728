package daily;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.adapter.ViewDelegate;
import dailyreport.model.PostGrade;

/**
 * 岗位职级选择项
 */
public class DailyDelegate implements ViewDelegate<PostGrade> {

    @Override
    public View createView(LayoutInflater inflater, int position, PostGrade item) {
        return inflater.inflate(R.layout.work_daily_user_postgrade_item_layout, null);
    }

    @Override
    public void bindView(View convertView, int position, PostGrade item) {
        ((TextView) convertView.findViewById(R.id.work_daily_user_postgrade_item_name_tv)).setText(item.getName());
        convertView.findViewById(R.id.work_daily_user_postgrade_item_bg_layout).setSelected(item.isSelected());
    }

    @Override
    public int getExtraCount() {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
