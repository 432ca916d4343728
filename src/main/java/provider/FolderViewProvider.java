package provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.adapter.ItemViewBinder2;
import app.util.ImageLoader;
import bean.ImageFolder;

/**
 * 图片选择器中相册目录列表的条目
 */
public class FolderViewProvider extends ItemViewBinder2<ImageFolder> {

    @Override
    public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, ImageFolder itemData) {
        return inflater.inflate(R.layout.rs_image_selector_folder_item_layout, parent, false);
    }

    @Override
    public void updateItemView(int position, View convertView, ViewGroup parent, ImageFolder itemData) {
        ImageView coverImg = convertView.findViewById(R.id.rs_image_selector_folder_cover_img);
        TextView nameTv = convertView.findViewById(R.id.rs_image_selector_folder_name_tv);
        TextView countTv = convertView.findViewById(R.id.rs_image_selector_folder_count_tv);
        ImageView indicatorImg = convertView.findViewById(R.id.rs_image_selector_folder_indicator_img);
        nameTv.setText(itemData.getName());
        int count = itemData.getImages() == null ? 0 : itemData.getImages().size();
        countTv.setText(convertView.getContext().getString(R.string.mis_folder_count, count));
        if (itemData.getCover() != null) {
            ImageLoader.load(coverImg, itemData.getCover().getUri());
        }
        indicatorImg.setVisibility(itemData.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
