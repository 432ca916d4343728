package app.workadjust;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.common.ImageLoader;
import app.log2.Logger;
import app.mireto.MiretoRecord;
import app.util.ViewFinder;
import listheader.ItemActionListener;

/**
 * 排班列表：按日期分组（组头为日期），每项为一人的班次
 */
public class WorkAdjustMiretoAdapter extends BaseListAdapter<MiretoRecord> implements ItemActionListener {
    public final Context context;

    public WorkAdjustMiretoAdapter(Context context, LayoutInflater inflater, List<MiretoRecord> items) {
        super(inflater);
        this.context = context;
        setItems(items);
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).dateTimestamp;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.workadjust_mireto_list_header_layout, parent, false);
        }
        TextView dateTv = ViewFinder.findView(convertView, R.id.workadjust_mireto_list_header_dateinfo_tv);
        dateTv.setText(getItem(position).dateStr);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.workadjust_mireto_item_layout, parent, false);
        }
        MiretoRecord item = getItem(position);
        ImageView headerImg = ViewFinder.findView(convertView, R.id.workadjust_mireto_item_header_img);
        TextView nameTv = ViewFinder.findView(convertView, R.id.workadjust_mireto_item_name_tv);
        TextView placeTv = ViewFinder.findView(convertView, R.id.workadjust_mireto_item_place_tv);
        ImageView colorImg = ViewFinder.findView(convertView, R.id.workadjust_mireto_item_color_img);

        ImageLoader.getInstance(context).loadImage(headerImg, item.staffPhoto, item.staffName);
        nameTv.setText(String.format("%1s  %2s (%3s-%4s)", item.staffName, item.banciName, item.startTime, item.endTime));
        placeTv.setText(item.workPlaceName);
        try {
            if (!TextUtils.isEmpty(item.bcColor)) {
                colorImg.setBackgroundColor(Color.parseColor(item.bcColor));
            }
        } catch (Exception e) {
            Logger.warn("bcColor is error.", e);
        }
        return convertView;
    }
}
