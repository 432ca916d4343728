/*
 * A dialog that lists nearby places. LocationAdapter fills the rows, and a tap on a row that has
 * coordinates sends that place to the listener and closes the dialog. The refresh button spins an
 * endless rotation, clears the address text and asks the listener for new data. setLocationText
 * stores the texts, shows them once the view exists, and stops the spin. The texts can arrive
 * before or after initContentView, which is why both paths render them.
 */
package attendance.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.honghai.ehr.R;

import u3.ObjectAnimatorUtils;
import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;
import app.ui.dialog.BaseDialog;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.SpannableUtils;
import app.util.ViewFinder;

public class LocationPresenter extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Null until initContentView runs; setLocationText and refreshTime check it before touching
     * views.
     */
    public View contentView = null;

    public ListView listView = null;

    public DelegatingListAdapter<PoiInfo> adapter = null;

    /**
     * Created in initContentView, started by a refresh tap and cancelled in setLocationText.
     */
    public ObjectAnimator refreshAnimator = null;

    public LocationPickListener listener = null;

    /**
     * primaryText is an optional emphasized heading shown before secondaryText.
     */
    public String primaryText = null;
    public String secondaryText = null;

    public LocationPresenter(Context context) {
        super(context);
        // The dialog closes on back press and on touches outside it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // Created in the constructor, so it exists before initContentView attaches it to the list.
        adapter = new DelegatingListAdapter<>(LayoutInflater.from(context), new LocationAdapter());
    }

    @Override
    public void setDialogSize(Context context, int width, int height) {
        // The passed width and height are ignored in favour of 90% of the screen width and 75% of
        // its height. For example, a 1080x1920 screen gives 972x1440.
        int[] arrays = ScreenUtils.getScreenSize(context);
        super.setDialogSize(context, (int) (arrays[0] * 0.9), (int) (arrays[1] * 0.75));
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.attend_dialog_more_location_add_layout, null);
    }

    @Override
    public void initContentView(Context context, View contentView) {
        this.contentView = contentView;

        TextView timeTextView = contentView.findViewById(R.id.attend_dialog_time_tv);
        // A snapshot of the current time; refreshTime updates it later.
        timeTextView.setText(DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss"));

        final TextView addLocationText = contentView.findViewById(R.id.attend_dialog_location_add_tv);

        listView = ((ListView) contentView.findViewById(R.id.attend_dialog_more_location_lv));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        adapter.notifyDataSetChanged();

        ImageView refreshButton = contentView.findViewById(R.id.attend_dialog_location_refresh_img);
        // One full turn per second, repeated until setLocationText cancels it.
        refreshAnimator = ObjectAnimatorUtils.ofFloat(refreshButton, "rotation", 0f, 360f);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        refreshAnimator.setRepeatMode(ObjectAnimator.RESTART);
        refreshAnimator.setDuration(1000);

        // Shows texts that were set before the view existed, but only when an address is present.
        if (!TextUtils.isEmpty(secondaryText)) {
            showLocationText(addLocationText);
        }

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing: there is no spin and no request.
                if (listener != null) {
                    refreshAnimator.start();
                    // Clears the old address so a stale place is not shown while the new one
                    // loads.
                    addLocationText.setText("");
                    listener.onRefresh();
                }
            }
        });
    }

    public void setLocationText(String text, String address) {
        this.primaryText = text;
        this.secondaryText = address;

        // Before initContentView, the texts are only stored; initContentView shows them later.
        if (contentView != null) {
            TextView addLocationText = contentView.findViewById(R.id.attend_dialog_location_add_tv);
            showLocationText(addLocationText);
            // Stops the spin once a result arrives.
            if (refreshAnimator != null) {
                refreshAnimator.cancel();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Without a listener, taps are ignored and the dialog stays open.
        if (listener != null) {
            PoiInfo info = adapter.getItem(i);
            // Entries without coordinates are not sent on, but the dialog still closes.
            if (info != null && info.location != null) {
                listener.onLocationSelected(info);
            }
            dismiss();
        }
    }

    public void refreshTime() {
        if (contentView != null) {
            TextView time = contentView.findViewById(R.id.attend_dialog_time_tv);
            time.setText(DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss"));
        }
    }

    public final void showLocationText(TextView textView) {
        // With no heading, the address is shown plain. Otherwise the heading is shown at 1.1 times
        // the size in dark gray, followed by the address in gray.
        if (TextUtils.isEmpty(primaryText)) {
            textView.setText(secondaryText);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Colors are read from contentView's resources, so this must run only after
            // initContentView has set it.
            SpannableUtils.appendWithSpans(builder, primaryText, new RelativeSizeSpan(1.1f), new ForegroundColorSpan(contentView.getResources().getColor(R.color.default_gray_dark)));
            SpannableUtils.append(builder, secondaryText, new ForegroundColorSpan(contentView.getResources().getColor(R.color.default_gray)));
            textView.setText(builder);
        }
    }

    public void setLocationPickListener(LocationPickListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one place per row, showing only its name and address.
     */
    public class LocationAdapter extends LegacyViewDelegate<PoiInfo> {
        @Override
        public View createView(LayoutInflater layoutInflater, int i, PoiInfo poiInfo) {
            return layoutInflater.inflate(R.layout.layout_customer_location_item, null);
        }

        @Override
        public void bindView(View view, int i, PoiInfo poiInfo) {
            TextView name = view.findViewById(R.id.rs_crm_customer_location_name_txt);
            TextView address = view.findViewById(R.id.rs_crm_customer_location_add_txt);
            CheckBox status = ViewFinder.findView(view, R.id.rs_crm_customer_location_status_cb);

            name.setText(poiInfo.name);
            address.setText(poiInfo.address);
            // The checkbox is always unchecked and hidden, so rows show no selection state.
            status.setChecked(false);
            status.setVisibility(View.GONE);
        }
    }
}
