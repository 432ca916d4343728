package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbPhotoBrowserFragment;
import com.honghai.ehr.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;
import app.util.IntentKeys;

/**
 * 图片浏览：左右滑动查看图片，保存到相册；可编辑时可删除图片，
 * 返回剩余图片列表（IntentKeys.SELECTED_PHOTOS）
 */
public class PhotoBrowserActivity extends WqbBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /** 打开时显示第几张 */
    public static final String EXTRA_POSITION = "extra_position";
    /** 是否可删除 */
    public static final String EXTRA_EDITABLE = "extra_editable";

    public ViewPager viewPager = null;
    public TextView numTxt = null;
    public PhotoPagerAdapter adapter = null;
    public ArrayList<String> photos = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_browser_activity);

        photos = new ArrayList<>();
        List<String> list = (List<String>) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        if (list != null) {
            photos.addAll(list);
        }
        boolean editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);

        viewPager = findViewById(R.id.viewpager);
        numTxt = findViewById(R.id.photo_browser_num_txt);
        findViewById(R.id.photo_browser_exit_btn).setOnClickListener(this);
        findViewById(R.id.photo_browser_save_btn).setOnClickListener(this);
        View delBtn = findViewById(R.id.photo_browser_del_btn);
        delBtn.setVisibility(editable ? View.VISIBLE : View.GONE);
        delBtn.setOnClickListener(this);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        refreshNum();
    }

    public void refreshNum() {
        numTxt.setText((viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_browser_exit_btn) {
            finish();
        } else if (id == R.id.photo_browser_save_btn) {
            savePhoto();
        } else if (id == R.id.photo_browser_del_btn) {
            deletePhoto();
        }
    }

    /**
     * 保存当前图片到相册
     */
    public void savePhoto() {
        if (photos.isEmpty()) {
            return;
        }
        int position = viewPager.getCurrentItem();
        String path = photos.get(position);
        String saved = null;
        if (new File(path).exists()) {
            saved = ImageUtils.saveToPictures(this, path);
        } else {
            // 网络图片：保存已显示的图片
            WqbPhotoBrowserFragment fragment = (WqbPhotoBrowserFragment) adapter.instantiateItem(viewPager, position);
            adapter.finishUpdate(viewPager);
            Drawable drawable = fragment.imageView == null ? null : fragment.imageView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                saved = ImageUtils.saveBitmapToPictures(this, path.substring(path.lastIndexOf('/') + 1), bitmap, 100);
            }
        }
        if (!TextUtils.isEmpty(saved)) {
            showToast("图片已保存至" + saved);
        } else {
            showToastRes(R.string.wqb_file_save_faile);
        }
    }

    /**
     * 删除当前图片，剩余图片返回给调用页
     */
    public void deletePhoto() {
        if (photos.isEmpty()) {
            return;
        }
        photos.remove(viewPager.getCurrentItem());
        Intent data = new Intent();
        data.putExtra(IntentKeys.SELECTED_PHOTOS, new ArrayList<>(photos));
        setResult(RESULT_OK, data);
        if (photos.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        refreshNum();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        refreshNum();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return WqbPhotoBrowserFragment.newInstance(photos.get(position));
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除图片后重新生成页面
            return POSITION_NONE;
        }
    }
}
