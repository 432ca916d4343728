package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.PhotoManageGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.FileUtils;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.workbench.PhotoDateGroup;
import app.workbench.PhotoItem;

/**
 * 工作照：按日期分组列出本机保存的照片；选择页模式下逐张或按组选择，返回选中的照片
 */
public class PhotoMgrListActivity extends WqbBaseListviewActivity<PhotoDateGroup> {

    public Button numBtn = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.patrol_photo_mgr_main_activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.patrol_photo_mgr_item_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numBtn = ViewFinder.findViewWithClick(this, R.id.photo_mgr_main_num_btn, this);
        loadPhotos();
    }

    /**
     * 读取照片目录，按修改日期分组（新的在前）
     */
    public final void loadPhotos() {
        List<PhotoDateGroup> groups = new ArrayList<>();
        File dir = app.util.FileUtils.getPicturesDir(this);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            List<File> images = new ArrayList<>();
            for (File file : files) {
                if (file.isFile() && FileUtils.getMimeType(file.getName()).startsWith("image")) {
                    images.add(file);
                }
            }
            File[] sorted = images.toArray(new File[0]);
            Arrays.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            Map<String, List<PhotoItem>> byDate = new LinkedHashMap<>();
            for (File file : sorted) {
                PhotoItem item = new PhotoItem();
                item.setPath(file.getAbsolutePath());
                item.setName(file.getName());
                item.setCreateTime(file.lastModified());
                item.setCreateDate(DateUtils.formatMillis(file.lastModified(), "yyyyMMddHHmmss"));
                String date = DateUtils.formatMillis(file.lastModified(), "yyyy-MM-dd");
                if (!byDate.containsKey(date)) {
                    byDate.put(date, new ArrayList<PhotoItem>());
                }
                byDate.get(date).add(item);
            }
            for (Map.Entry<String, List<PhotoItem>> entry : byDate.entrySet()) {
                PhotoDateGroup group = new PhotoDateGroup();
                group.setParentName(entry.getKey());
                group.setmListPhotoDate(entry.getValue());
                groups.add(group);
            }
        }
        cleanPageNum();
        onDataLoaded(groups);
        updateNum();
    }

    public final List<PhotoItem> getSelectedPhotos() {
        List<PhotoItem> selected = new ArrayList<>();
        if (adapter.getItems() != null) {
            for (PhotoDateGroup group : adapter.getItems()) {
                for (PhotoItem item : group.getmListPhotoDate()) {
                    if (item.getIsSelect()) {
                        selected.add(item);
                    }
                }
            }
        }
        return selected;
    }

    public final void updateNum() {
        numBtn.setText(String.valueOf(getSelectedPhotos().size()));
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, final PhotoDateGroup group) {
        TextView titleTxt = ViewFinder.findView(view, R.id.photo_mgr_item_title_txt);
        CheckBox selectAllCb = ViewFinder.findView(view, R.id.photo_mgr_item_select_all_cb);
        final PhotoManageGridView gridView = ViewFinder.findView(view, R.id.photo_mgr_item_gridView);

        titleTxt.setText(group.getParentName());
        selectAllCb.setOnCheckedChangeListener(null);
        selectAllCb.setChecked(group.isSelect());
        selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                group.setSelect(isChecked);
                for (PhotoItem item : group.getmListPhotoDate()) {
                    item.setIsSelect(isChecked);
                }
                gridView.refreshView();
                updateNum();
            }
        });

        gridView.setBrowser(getCallingActivity() == null);
        gridView.setPhotoManageCallBack(new PhotoManageGridView.OnPhotoManageListener() {
            @Override
            public void onSelectionChanged() {
                updateNum();
            }
        });
        gridView.setDatas(group.getmListPhotoDate());
    }

    @Override
    public void onPullDownRefresh() {
        loadPhotos();
    }

    @Override
    public void onLoadMore() {
        onDataLoaded(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_mgr_main_num_btn) {
            // 选择页模式：返回选中的照片
            if (getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra(IntentKeys.EXTRA_DATA, new ArrayList<>(getSelectedPhotos()));
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }
        super.onClick(v);
    }
}
