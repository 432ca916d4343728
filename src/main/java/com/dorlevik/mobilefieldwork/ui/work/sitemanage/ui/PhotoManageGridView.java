/*
 * Displays photo items in a grid with a per-item selection checkbox and sets its own height from
 * the number of rows. Items come in through setDatas, which hands them to a DelegatingListAdapter
 * wrapping the inner PhotoAdapter; binding decodes existing local files directly and loads other
 * image paths through ImageLoader. Ticking or unticking a box updates the item's own flag and the
 * shared SelectionManager, then notifies the registered listener if one is set. Browser mode hides
 * the checkboxes, and the column count and row height feed onMeasure so the height spec covers
 * every row.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.honghai.ehr.R;

import app.common.UrlUtils;
import app.common.FileUtils;

import java.io.File;
import java.util.List;

import app.workbench.PhotoItem;

import app.util.ViewFinder;
import app.util.ImageLoader;
import app.util.ImageUtils;

import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;

import selection.SelectionManager;

/**
 *   照片上传Gridview组件
 */
public class PhotoManageGridView extends GridView {

    public Context mContext = null;
    public DelegatingListAdapter<PhotoItem> adapter = null;
    public OnPhotoManageListener callback = null;
    /**
     * Mirrors the GridView column count, kept in sync by the setNumColumns override, because
     * onMeasure needs it.
     */
    public int numColumns = 4;
    public boolean enabled = true;
    /**
     * When false, onMeasure passes the incoming height spec through unchanged.
     */
    public boolean isSetHeight = true;
    /**
     * Read through isBrowser during binding, so after setBrowser call refreshView for visible
     * cells to show or hide their checkboxes.
     */
    public boolean browser = false;    //普通模式和浏览模式之间的状态控制
    /**
     * Height of one row in pixels: the image size dimension plus twice the rs_media dimension,
     * e.g. 80 + 2 * 4 = 88.
     */
    public int imageHeight = 0;

    public interface OnPhotoManageListener {
        void onSelectionChanged();
    }

    public static boolean isBrowser(PhotoManageGridView photoManageGridView) {
        return photoManageGridView.browser;
    }

    public static OnPhotoManageListener getPhotoManageCallBack(PhotoManageGridView photoManageGridView) {
        return photoManageGridView.callback;
    }

    public PhotoManageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        mContext = context;
        /** 初始化状态 */
        imageHeight = (int) (mContext.getResources().getDimension(R.dimen.photo_gridview_image_size)
                + mContext.getResources().getDimension(R.dimen.rs_media) * 2);

        // A transparent selector means pressing a cell draws no highlight.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        /** 进行视图的初始化 */
        adapter = new DelegatingListAdapter<>(LayoutInflater.from(context), new PhotoAdapter());
        setAdapter(adapter);
    }

    public void refreshView() {
        // Rebinds every visible cell and redraws; needed after changing the items or browser mode.
        adapter.notifyDataSetChanged();
        invalidate();
    }

    public class PhotoAdapter extends LegacyViewDelegate<PhotoItem> {

        @Override
        public View createView(LayoutInflater layoutInflater, int position, PhotoItem item) {
            // Inflated with no parent, so the item root's layout_ attributes are not applied from
            // the grid.
            return layoutInflater.inflate(R.layout.patrol_task_gridview_item, null);
        }

        @Override
        public void bindView(View convertView, int position, PhotoItem item) {
            final ImageView imageView = ViewFinder.find(convertView, R.id.photo_gridview_item_img);
            CheckBox checkBox = ViewFinder.find(convertView, R.id.photo_gridview_item_select_cb);

            String filePath = item.getPath();

            // An existing local file is decoded downsampled toward 100 by 100; otherwise a path
            // whose MIME type starts with "image" is loaded from its resolved URL with no
            // placeholder.
            if (new File(filePath).isFile()) {// 本地图片
                imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(filePath, 100, 100));
            } else if (FileUtils.getMimeType(filePath).startsWith("image")){
                ImageLoader.displayWithDefault(imageView, UrlUtils.resolveFileUrl(filePath), 0, 0);
            }

            checkBox.setVisibility(isBrowser(PhotoManageGridView.this) ? View.GONE : View.VISIBLE);

            // The old listener is removed before setChecked because a recycled view's listener
            // still refers to the previously bound item and would flip that item's flag and
            // selection entry.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.getIsSelect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The item's flag and SelectionManager are changed together on every real user
                    // toggle.
                    item.setIsSelect(isChecked);
                    if (isChecked) {
                        SelectionManager.addSelected(item);
                    } else {
                        SelectionManager.removeSelected(item);
                    }
                    // The listener is optional; with none registered the change is only recorded.
                    if(getPhotoManageCallBack(PhotoManageGridView.this) != null){
                        getPhotoManageCallBack(PhotoManageGridView.this).onSelectionChanged();
                    }
                }
            });
        }
    }

    public void setDatas(List<PhotoItem> datas) {
        if (adapter == null)
            return;
        this.adapter.setItems(datas);
        refreshView();
    }

    @Override
    public int getCount() {
        // Counts the adapter's items, zero when no list has been set.
        return adapter.getItems() == null ? 0 : adapter.getItems().size();
    }

    public List<PhotoItem> getDatas() {
        return adapter.getItems();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /** 设置每行显示的个数 */
        int columns = numColumns;

        // Height is only forced when there are items and a non-zero column count; otherwise
        // GridView measures normally.
        if (getDatas() != null && getDatas().size() != 0 && 0 != columns) {
            if (isSetHeight) {
                /** 每个Item宽高各占用imageSize像素 */
                if (isSetHeight) {
                    /** 要考虑将数据处理成许多行的情况 */
                    int line = (getCount() - 1) / columns + 1;
                    // Rows times row height plus vertical padding, e.g. 3 rows of 88 with 10
                    // padding top and bottom gives 284.
                    int height = (int) (line * imageHeight + 0.5f) + getPaddingTop() + getPaddingBottom();
                    // The AT_MOST limit is the row count times that total, e.g. 3 * 284 = 852.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(line * height, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setisSetHeight(boolean isSetHeight) {
        // Takes effect at the next measure pass.
        this.isSetHeight = isSetHeight;
    }

    public void setBrowser(boolean browser) {
        this.browser = browser;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Stored before the super call so onMeasure and GridView use the same column count.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void setPhotoManageCallBack(OnPhotoManageListener callback) {
        this.callback = callback;
    }

}
