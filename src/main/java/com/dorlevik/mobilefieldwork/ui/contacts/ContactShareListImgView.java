/*
 * Lays out up to four share pictures in a fixed square area built on RelativeLayout. setImages
 * clears the earlier children and then picks a layout by picture count. One picture fills the
 * square, two sit side by side, three put one tall picture left of two stacked ones, and four form
 * a two-by-two grid. Each cell is an ImageView from getImageView, filled by loadImage, and later
 * cells are placed relative to earlier ones through the view ids set on them.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.UrlUtils;
import util.ImageViewLoader;
import app.util.ScreenUtils;

import com.honghai.ehr.R;

public class ContactShareListImgView extends RelativeLayout {
    public Context context;

    public ContactShareListImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for building the child ImageViews and converting dp sizes.
        this.context = context;

        setBackgroundResource(R.color.rs_white);
    }

    public void setImages(String[] urls) {
        // Clearing first means each call replaces the cells instead of adding to the ones already
        // there.
        removeAllViews();
        // With no URLs, one full-size cell is added and nothing is loaded, so only its
        // default-picture background shows.
        if (urls == null || urls.length == 0) {
            // 占位图片
            int width = getlayoutWidth();
            int height = getlayoutHeight();

            ImageView img1 = getImageView();
            img1.setId(R.id.contact_share_img_id_1);
            LayoutParams params1 = new LayoutParams(width, height);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(img1, params1);
        } else {
            // More than four URLs are capped at four. For example, 6 URLs use layoutFour, and URLs
            // after index 3 are not shown.
            int count = urls.length > 4 ? 4 : urls.length;
            if (1 == count) {
                layoutOne(urls);
            } else if (2 == count) {
                layoutTwo(urls);
            } else if (3 == count) {
                layoutThree(urls);
            } else if (4 == count) {
                layoutFour(urls);
            } else {
                layoutOne(urls);
            }
        }
    }

    /**
     * Each quadrant is half the square in each direction. If the size helpers return 200 px, each
     * cell is 100 by 100, and 2 px margins push the right and lower cells away from their
     * neighbours.
     */
    public final void layoutFour(String[] urls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView img1 = getImageView();
        img1.setId(R.id.contact_share_img_id_1);
        LayoutParams params1 = new LayoutParams(width / 2, height / 2);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(img1, params1);
        loadImage(urls[0], img1);

        ImageView img2 = getImageView();
        img2.setId(R.id.contact_share_img_id_2);
        LayoutParams params2 = new LayoutParams(width / 2, height / 2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The RIGHT_OF and BELOW rules refer to the ids set on the earlier cells, so those ids
        // have to be assigned for the dependent cells to be placed.
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.contact_share_img_id_1);
        addView(img2, params2);
        // The margin is set on the same params object after addView; the child keeps that object,
        // so the margin still applies at layout.
        params2.setMargins(2, 0, 0, 0);
        loadImage(urls[1], img2);

        ImageView img3 = getImageView();
        img3.setId(R.id.contact_share_img_id_3);
        LayoutParams params3 = new LayoutParams(width / 2, height / 2);
        params3.addRule(RelativeLayout.BELOW, R.id.contact_share_img_id_1);
        params3.setMargins(0, 2, 0, 0);
        addView(img3, params3);
        loadImage(urls[2], img3);

        ImageView img4 = getImageView();
        img4.setId(R.id.contact_share_img_id_4);
        LayoutParams params4 = new LayoutParams(width / 2, height / 2);
        params4.addRule(RelativeLayout.BELOW, R.id.contact_share_img_id_1);
        params4.addRule(RelativeLayout.RIGHT_OF, R.id.contact_share_img_id_3);
        params4.setMargins(2, 2, 0, 0);
        addView(img4, params4);
        loadImage(urls[3], img4);
    }

    /**
     * The first cell spans the full height on the left. The second sits top right and the third
     * below it, each a quarter of the square.
     */
    public final void layoutThree(String[] urls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView img1 = getImageView();
        img1.setId(R.id.contact_share_img_id_1);
        LayoutParams params1 = new LayoutParams(width / 2, height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(img1, params1);
        loadImage(urls[0], img1);

        ImageView img2 = getImageView();
        img2.setId(R.id.contact_share_img_id_2);
        LayoutParams params2 = new LayoutParams(width / 2, height / 2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.contact_share_img_id_1);
        addView(img2, params2);
        params2.setMargins(2, 0, 0, 0);
        loadImage(urls[1], img2);

        ImageView img3 = getImageView();
        img3.setId(R.id.contact_share_img_id_3);
        LayoutParams params3 = new LayoutParams(width / 2, height / 2);
        params3.addRule(RelativeLayout.BELOW, R.id.contact_share_img_id_2);
        params3.addRule(RelativeLayout.RIGHT_OF, R.id.contact_share_img_id_1);
        params3.setMargins(2, 2, 0, 0);
        addView(img3, params3);
        loadImage(urls[2], img3);
    }

    /**
     * Two half-width, full-height cells side by side, with a 2 px gap before the second.
     */
    public final void layoutTwo(String[] urls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView img1 = getImageView();
        img1.setId(R.id.contact_share_img_id_1);
        LayoutParams params1 = new LayoutParams(width / 2, height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(img1, params1);
        loadImage(urls[0], img1);

        ImageView img2 = getImageView();
        img2.setId(R.id.contact_share_img_id_2);
        LayoutParams params2 = new LayoutParams(width / 2, height);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.contact_share_img_id_1);
        addView(img2, params2);
        params2.setMargins(2, 0, 0, 0);
        loadImage(urls[1], img2);
    }

    public final void layoutOne(String[] urls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView img1 = getImageView();
        img1.setId(R.id.contact_share_img_id_1);
        LayoutParams params1 = new LayoutParams(width, height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(img1, params1);
        loadImage(urls[0], img1);
    }

    /**
     * Width and height both return ScreenUtils.dpToPx of 100 dp, so the area is always square.
     */
    private int getlayoutWidth() {
        return ScreenUtils.dpToPx(context, 100.0f);
    }

    private int getlayoutHeight() {
        return ScreenUtils.dpToPx(context, 100.0f);
    }

    /**
     * CENTER_CROP fills each cell and crops any overflow. The default-picture background stays
     * behind the loaded image.
     */
    private ImageView getImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.ic_default_picture);
        return imageView;
    }

    /**
     * The stored URL is first passed through UrlUtils.resolveFileUrl and then handed to
     * ImageViewLoader for display.
     */
    public final void loadImage(String url, ImageView imageView) {
        ImageViewLoader.display(imageView, UrlUtils.resolveFileUrl(url));
    }
}
