package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.util.ViewFinder;
import listheader.ItemActionListener;
import model.CityItem;

/**
 * 城市列表：按拼音首字母分组，每组以首字母为头部
 */
public class CityListAdapter extends BaseListAdapter<CityItem> implements ItemActionListener {
    public Context context;

    public CityListAdapter(Context context, LayoutInflater inflater) {
        super(inflater);
        this.context = context;
    }

    public void setData(List<CityItem> data) {
        setItems(data);
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).pyFirstStr.charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView letterTv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        letterTv.setText(getItem(position).pyFirstStr);
        return letterTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.city_list_item, parent, false);
        }
        ViewFinder.<TextView>find(convertView, R.id.city_list_item_name_txt).setText(getItem(position).name);
        return convertView;
    }
}
