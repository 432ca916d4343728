package com.dorlevik.rssdk.ui.imageselector.builder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevik.rssdk.app.adapter.RVBaseVieHolder;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.honghai.ehr.R;

import java.util.List;

import app.util.ImageLoader;
import app.util.MimeTypeUtils;
import bean.FileItem;
import listener.OnRvItemClickListener;

/**
 * 图片选择列表的适配器（显示拍照入口时，第一个条目为拍照）
 */
public class RsImageRVAdapter extends RecyclerView.Adapter<RVBaseVieHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final int itemSize;
    private final boolean showCamera;
    private List<FileItem> items;
    private RecyclerViewBaseAdapter.ItemClickListener itemClickListener;
    private OnRvItemClickListener callback;

    public RsImageRVAdapter(int itemSize, boolean showCamera, List<FileItem> items) {
        this.itemSize = itemSize;
        this.showCamera = showCamera;
        this.items = items;
    }

    public List<FileItem> getItems() {
        return items;
    }

    public void setItems(List<FileItem> items) {
        this.items = items;
    }

    /**
     * @param position 列表中的位置（含拍照入口）
     */
    public FileItem getItem(int position) {
        int index = showCamera ? position - 1 : position;
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void setOnItemClickListener(RecyclerViewBaseAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCallback(OnRvItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        return showCamera ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RVBaseVieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.rs_image_selector_image_item_camera_layout
                : R.layout.rs_image_selector_image_item_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new RVBaseVieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RVBaseVieHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onRVItemClick(v, holder.getAdapterPosition());
            }
        });
        FileItem item = getItem(position);
        if (getItemViewType(position) == TYPE_CAMERA || item == null) {
            return;
        }
        ImageView imageView = holder.itemView.findViewById(R.id.rs_image_selector_item_image);
        ImageView indicator = holder.itemView.findViewById(R.id.rs_image_selector_item_indicator);
        View mask = holder.itemView.findViewById(R.id.rs_image_selector_item_mask);
        ImageView mimeTypeImg = holder.itemView.findViewById(R.id.rs_image_selector_item_mime_type_img);
        TextView durationTv = holder.itemView.findViewById(R.id.rs_image_selector_item_duration_tv);

        ImageLoader.load(imageView, item.getUri());
        indicator.setImageResource(item.isSelected() ? R.drawable.rs_image_selector_selected_bg
                : R.drawable.rs_image_selector_unselected_bg);
        indicator.setSelected(item.isSelected());
        mask.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        mimeTypeImg.setVisibility(MimeTypeUtils.isGif(item.getMimeType()) ? View.VISIBLE : View.GONE);
        if (MimeTypeUtils.isVideo(item.getMimeType())) {
            durationTv.setVisibility(View.VISIBLE);
            long seconds = item.getDuration() / 1000;
            durationTv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        } else {
            durationTv.setVisibility(View.GONE);
        }
        indicator.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
