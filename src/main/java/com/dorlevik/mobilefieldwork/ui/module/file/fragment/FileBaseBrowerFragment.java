/*
 * Shows one file-type group as a checkable list and tracks which entries the user ticks. A
 * subclass names its group through getFileTypeKey. showFileList pulls that group and its
 * previously selected files from the shared maps, puts the selected ones first and hands the list
 * to onDataLoaded. Taps toggle a per-position flag in checkedStates and add or remove the item in
 * selectedItems, which the activity reads through getSelectedItems when submitting.
 */
package com.dorlevik.mobilefieldwork.ui.module.file.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import attachment.AttachmentFile;

import app.util.DateUtils;
import app.util.ViewFinder;

/**
 * fragment about file type
 *
 */
public abstract class FileBaseBrowerFragment extends WqbBaseListviewFragment<AttachmentFile> {

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    public List<AttachmentFile> selectedItems = null;
    /**
     * Checked flags keyed by adapter position; keys never set read as false.
     */
    public SparseBooleanArray checkedStates = null;

    public abstract String getFileTypeKey();

    @Override
    public PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedItems = new ArrayList<AttachmentFile>();
        checkedStates = new SparseBooleanArray();
        // The list is filled once from the activity's scan, so pull-to-refresh is switched off.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int groupPosition, AttachmentFile data) {
        return inflater.inflate(R.layout.file_type_brower_item_layout, null);
    }

    @Override
    public void bindItemView(View view, int groupPosition, AttachmentFile data) {
        ImageView imgImg = (ImageView) (ViewFinder.find(view, R.id.file_type_brower_item_img));
        TextView tvName = (TextView) (ViewFinder.find(view, R.id.file_type_brower_item_name_tv));
        TextView tvTime = (TextView) (ViewFinder.find(view, R.id.file_type_brower_item_time_tv));
        TextView tvSelected = (TextView) (ViewFinder.find(view, R.id.file_type_brower_item_hasbeen_selected_tv));
        CheckBox cbCheckBox = (CheckBox) (ViewFinder.find(view, R.id.file_type_brower_item_check_cb));

        imgImg.setBackgroundResource(data.getFileIcon());
        tvName.setText(data.getFileName());
        tvTime.setText(DateUtils.formatMillis(data.getLastModified(), "yyyy-MM-dd HH:mm:ss"));
        // The checkbox follows checkedStates by position rather than the data, so a reused row
        // shows the state of the position it now displays.
        cbCheckBox.setChecked(checkedStates.get(groupPosition));
        // Shows the label only for files already flagged as selected.
        tvSelected.setVisibility(data.isHasBeenSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Edits the shared list in fileGroups: for each selected file, the first entry with the same
     * path is removed, then all selected files are inserted at the front. Calling it again leaves
     * the list unchanged, since the first path match is then the copy inserted last time. Selected
     * files are merged only when the scan found at least one file of this type.
     */
    public void showFileList(Map<String, List<AttachmentFile>> fileGroups, Map<String, List<AttachmentFile>> selectedGroups) {
        List<AttachmentFile> files = fileGroups.get(getFileTypeKey());
        List<AttachmentFile> selectedFiles = null;
        if (selectedGroups != null) {
            selectedFiles = selectedGroups.get(getFileTypeKey());
        }
        if (files != null && files.size() != 0) {
            if (selectedFiles != null && selectedFiles.size() != 0) {
                for (AttachmentFile selectedFile : selectedFiles) {
                    for (AttachmentFile file : files) {
                        if (file.getFilePath().equals(selectedFile.getFilePath())) {
                            // Breaking right after the remove stops the for-each from advancing
                            // over the changed list, which would throw
                            // ConcurrentModificationException.
                            files.remove(file);
                            break;
                        }
                    }
                }
                files.addAll(0, selectedFiles);
            }
        }
        onDataLoaded(files);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position before using it, so position 1 maps to adapter item
        // 0 and to key 0 in checkedStates.
        int mPosition = position - 1;
        AttachmentFile mData = adapter.getItem(mPosition);
        boolean check = checkedStates.get(mPosition);
        checkedStates.put(mPosition, !check);
        if (checkedStates.get(mPosition)) {
            selectedItems.add(mData);
        } else {
            // Removes the first element equal to the tapped item.
            selectedItems.remove(mData);
        }
        // Redraws the rows so the checkbox reflects the toggled flag.
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Returns the live list, not a copy; it is null if the view was never created, which
     * setActivitytResult checks for.
     */
    public List<AttachmentFile> getSelectedItems() {
        return selectedItems;
    }
}
