package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 数字滚轮适配器：minValue..maxValue，按format显示
 */
public class NumericWheelAdapter extends BaseAdapter {

    public final Context context;
    public int minValue;
    public int maxValue;
    public String format;
    public int itemResource = 0;
    public int itemTextResource = 0;
    public Typeface textTypeface = null;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int position) {
        int value = minValue + position;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        text.setText(getItem(position));
        if (textTypeface != null) {
            text.setTypeface(textTypeface);
        }
        return view;
    }
}
