/*
 * Shows a dialog grid of color swatches taken from the workadjust_colors string array and reports
 * the tapped color string to the host activity. ColorItemAdapter inflates each cell and paints it
 * with the parsed color; onItemClick looks the string up by position in the same adapter, hands it
 * to the listener found in onAttach, and closes the dialog.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;
import app.util.ViewFinder;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseDialogFragment;

import contract.WorkAdjustColorListener;

import java.util.Arrays;

/**
 * 排班-新增排班 - “班次颜色选择”对话框
 */
public class WorkAdjustColorDialogFragment extends WqbBaseDialogFragment implements AdapterView.OnItemClickListener {

    public GridView colorGridView = null;
    public DelegatingListAdapter<String> colorAdapter = null;

    /**
     * Only set when the host activity implements the listener; without it a tap just closes the
     * dialog.
     */
    public WorkAdjustColorListener colorSetListener = null;

    public WorkAdjustColorDialogFragment() {
        super();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        if (context instanceof WorkAdjustColorListener) {
            colorSetListener = (WorkAdjustColorListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workadjust_color_dialogfragment, container);

        colorGridView = ViewFinder.findView(view, R.id.workadjust_color_gv);
        colorAdapter = new DelegatingListAdapter<>(inflater, new ColorItemAdapter());
        colorGridView.setAdapter(colorAdapter);
        colorGridView.setOnItemClickListener(this);

        // Each entry must be a string Color.parseColor accepts, such as "#FF0000"; otherwise
        // binding that cell throws IllegalArgumentException.
        String[] colorArr = getResources().getStringArray(R.array.workadjust_colors);
        colorAdapter.setItems(Arrays.asList(colorArr));
        colorAdapter.notifyDataSetChanged();

        Window window = getDialog().getWindow();
        // Requested here because DialogFragment installs the returned view as the dialog content
        // only afterwards, and requestFeature must precede that.
        window.requestFeature(Window.FEATURE_NO_TITLE);


        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (colorSetListener != null) {
            // Grid positions match the array order, since the adapter holds exactly the array's
            // items.
            colorSetListener.onColorSet4WorkAdjustColors((String) colorAdapter.getItem(position));
        }
        dismiss();
    }

    public class ColorItemAdapter extends LegacyViewDelegate<String> {

        @Override
        public View createView(LayoutInflater inflater, int position, String string) {
            // Inflated without a parent, so the layout parameters on the cell's XML root are not
            // applied.
            return inflater.inflate(R.layout.workadjust_color_item_layout, null);
        }

        @Override
        public void bindView(View view, int position, String string) {
            ImageView colorImg = ViewFinder.findView(view, R.id.workadjust_color_item_color_img);
            colorImg.setBackgroundColor(Color.parseColor(string));
        }
    }
}
