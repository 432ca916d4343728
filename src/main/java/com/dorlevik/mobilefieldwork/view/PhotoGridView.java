/*
 * Shows a grid of image paths and, unless in browse mode, a trailing cell that opens an image
 * picker. Tapping a photo opens a photo browser on the whole list at that position. Picker results
 * reach onPickerResult, which the hosting activity must forward. They either append paths or
 * replace the list, and each change refreshes PhotoAdapter. browseMode is shared by the adapter's
 * count, its cell rendering and click handling, and onMeasure sizes the grid from its row count.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.honghai.ehr.R;

import app.adapter.BaseListAdapter;
import app.common.ActivityNavigator;
import app.common.UrlUtils;
import bean.FileItem;
import app.log2.Logger;
import app.util.ImageLoader;
import app.util.ImagePicker;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加图片的GridView
 */
public class PhotoGridView extends GridView implements AdapterView.OnItemClickListener {

    private Context context = null;
    private PhotoAdapter adapter = null;
    private ImagePicker photoPicker = null;

    private int itemSize;
    private int numColumns = 4;
    private boolean browseMode = false;

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setNumColumns(4);

        this.context = context;
        float imageSize = getResources().getDimension(R.dimen.photo_gridview_image_size);

        // Cell size is the image size plus two margins; onMeasure multiplies it by the row count.
        itemSize = (int) (imageSize + getResources().getDimension(R.dimen.rs_media) * 2);
        // The context must be a FragmentActivity; any other context makes this cast throw.
        photoPicker = new ImagePicker((FragmentActivity) context);

        setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new PhotoAdapter(LayoutInflater.from(context));
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setOnAddPicClickListener(OnAddPicClickListener listener) {
    }

    /**
     * 在当前选中的图片基础上添加图片
     */
    public void addPhotos(List<String> pathes) {
        if (adapter == null) {
            return;
        }
        adapter.addItems(pathes);
        refreshAdapter();
    }

    /**
     * Activity中显示已选图片的文件文件用
     */
    public void onPickerResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Codes 17 and 18 go to the picker, and the
        // chosen file paths are appended. Code 261 replaces the whole list with the paths
        // serialized under IntentKeys.SELECTED_PHOTOS.
        if (Activity.RESULT_OK == resultCode) {
            List<FileItem> images = null;
            switch (requestCode) {
                case 17:
                case 18:
                    images = photoPicker.getImagesFromResult(requestCode, resultCode, data);
                    if (images.size() > 0) {
                        //添加到文件列表
                        List<String> pathes = new ArrayList<>();
                        for (FileItem file : images) {
                            pathes.add(file.getPath());
                        }
                        if (pathes.size() > 0) {
                            addPhotos(pathes);
                        }
                    }
                    break;
                case 261:
                    if (data != null) {
                        List<String> picks = (List<String>) data.getSerializableExtra(IntentKeys.SELECTED_PHOTOS);
                        setPhotos(picks);
                    }
                    break;
            }
        }
    }

    /**
     * 替换当前显示的图片
     */
    public void setPhotos(List<String> picStrs) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(picStrs);
        refreshAdapter();
    }

    /**
     * Counts only the paths, without the add cell the adapter adds; a null list counts as 0.
     */
    public int getCount() {
        return adapter.getItems() == null ? 0 : adapter.getItems().size();
    }

    /**
     * 获取现有数据
     */
    public List<String> getDatas() {
        return adapter.getItems();
    }

    /**
     * 添加图片或查看大图
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode the adapter's last position is the add cell, so only that position opens
        // the picker.
        if (!browseMode && position == adapter.getCount() - 1) {
            //添加图片事件
            photoPicker.openImagePicker();
        } else {
            // The last argument is the negation of browseMode.
            ActivityNavigator.openPhotoBrowser(
                    context,
                    adapter.getItems(),
                    position,
                    !browseMode
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columnNum = numColumns;
        // With no paths the default measure is used. Otherwise rows come from the adapter count,
        // which includes the add cell: 5 photos plus the add cell in 4 columns give (6 - 1) / 4 +
        // 1 = 2 rows. Adding 0.5F before the cast rounds the height to the nearest pixel.
        if (getDatas() != null && getDatas().size() != 0 && columnNum != 0) {
            //根据行数计算GridView高度
            int line = (adapter.getCount() - 1) / columnNum + 1;
            int height = (int) ((float) itemSize * (float) line + 0.5F)
                    + getPaddingTop() + getPaddingBottom();
            Logger.debug("mAdapter.getCount() = " + adapter.getCount() + ", line = " + line + ", height = " + height);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height * line,
                    MeasureSpec.AT_MOST));
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 浏览模式，不显示添加图片的那一张
     */
    public void setIsBrowse(boolean isBrowse) {
        this.browseMode = isBrowse;
    }

    @Override
    public void setNumColumns(int numColumns) {
        Logger.debug("setNumColumns. = " + numColumns);
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * 回调接口,外部实现
     */
    public interface OnAddPicClickListener {
    }

    /**
     * 加载图片到GridView用
     */
    class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        /**
         * In edit mode this is one more than the list size, for the add cell at the end.
         */
        public int getCount() {
            int count = super.getCount();
            if (!browseMode) {
                count++;
            }
            return count;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new view stores a ViewHolder in its tag and a reused one
            // returns it, so every branch below must set the image again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.photo_gridview_item_layout, null);
                holder.imageView = ViewFinder.findView(convertView, R.id.photo_gridview_item_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Any path containing "http" is resolved by UrlUtils and loaded through ImageLoader,
            // with the default picture passed for both fallback images. Other paths are decoded by
            // ImageUtils with a 100 x 100 target, and the default picture shows when decoding
            // returns null.
            if (!browseMode && position == (getCount() - 1)) {
                //添加图片按钮
                holder.imageView.setImageResource(R.drawable.icon_add_pic_bg);
            } else {
                //显示图片
                if (((String) getItem(position)).contains("http")) {
                    //网络图片
                    String address = UrlUtils.resolveFileUrl((String) getItem(position));
                    ImageLoader.displayWithDefault(holder.imageView, address, R.drawable.ic_default_picture, R.drawable.ic_default_picture);
                } else {// 本地图片
                    Bitmap bm = ImageUtils.decodeSampledBitmap((String) getItem(position),
                            100, 100);
                    if (bm != null)
                        holder.imageView.setImageBitmap(bm);
                    else {// 如果没有，则显示默认的图片
                        holder.imageView.setImageResource(R.drawable.ic_default_picture);
                    }
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
