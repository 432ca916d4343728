package com.dorlevik.rssdk.ui.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.module.cookie.WebCookieManager2;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.rssdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The H5 page asks the app for pictures: the app's image selector lists the phone's pictures from MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {
    private static final String UPLOAD = "/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload";
    private static final List<File> pictures = new ArrayList<>();
    private StubServer server;
    private WqbH5WebViewActivity page;
    private WebView webView;

    /** The phone's media store: the pictures written by the test, in the columns the selector reads. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < pictures.size(); i++) {
                File f = pictures.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Files.FileColumns._ID: row[c] = i + 1; break;
                        case MediaStore.Files.FileColumns.DATA: row[c] = f.getAbsolutePath(); break;
                        case MediaStore.Files.FileColumns.MIME_TYPE: row[c] = "image/png"; break;
                        case MediaStore.Files.FileColumns.WIDTH: row[c] = 40; break;
                        case MediaStore.Files.FileColumns.HEIGHT: row[c] = 30; break;
                        case MediaStore.Files.FileColumns.SIZE: row[c] = f.length(); break;
                        case MediaStore.Files.FileColumns.DISPLAY_NAME: row[c] = f.getName(); break;
                        case MediaStore.Files.FileColumns.DATE_ADDED: row[c] = 1700000000L + i; break;
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(pictures.get((int) android.content.ContentUris.parseId(uri) - 1), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void openThePagesPictureChoice() throws Exception {
        Host.prepareDevice();
        WebCookieManager2.Companion.getInstance().stopHeartbeat();
        server = Host.startServer();
        HomeActivity home = Host.loginToHome("zhangsan", "123456");
        pictures.clear();
        for (String name : new String[]{"gate.png", "hall.png", "yard.png"}) pictures.add(picture(name));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        UserMenuBean tools = new UserMenuBean();
        tools.moduleCode = "tools_h5";
        tools.menuName = "工具";
        tools.menuUrl = "/h5/tools.html";
        page = Robolectric.buildActivity(WqbH5WebViewActivity.class, Host.openMenu(home, tools)).setup().get();
        later();
        webView = Host.webView(page.getWindow().getDecorView());
        // the page's 上传图片 button: vwork.uploadImage(3, wid), then the options dialog's picture entry
        Object bridge = shadowOf(webView).getJavascriptInterface("vwork");
        Method upload = bridge.getClass().getDeclaredMethod("uploadImage", int.class, String.class);
        upload.setAccessible(true);
        upload.invoke(bridge, 3, "wu1001");
        later();
        DialogFragment options = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("RsImageOptionsDialogFragment");
        options.requireView().findViewById(R.id.rs_image_options_item_pic_tv).performClick();
        later();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The selector that the picture entry opened, showing the phone's pictures. */
    private ActivityController<RsImageSelectorActivity> openSelector(ShadowActivity.IntentForResult opened) throws Exception {
        assertEquals(RsImageSelectorActivity.class.getName(), opened.intent.getComponent().getClassName());
        ActivityController<RsImageSelectorActivity> selector = Robolectric.buildActivity(RsImageSelectorActivity.class, opened.intent).setup();
        RecyclerView grid = selector.get().findViewById(R.id.rs_image_selector_recyclerview);
        Host.settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return selector;
    }

    private static void tapPicture(RsImageSelectorActivity selector, int position) {
        RecyclerView grid = selector.findViewById(R.id.rs_image_selector_recyclerview);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rs_image_selector_item_indicator).performClick();
    }

    @Test
    public void twoPicturesChosenAndPreviewedAreHandedToThePage() throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        ActivityController<RsImageSelectorActivity> selector = openSelector(opened);
        tapPicture(selector.get(), 1);
        tapPicture(selector.get(), 2);
        Button commit = selector.get().findViewById(R.id.rs_image_selector_commit_btn);
        assertEquals("完成(2/3)", commit.getText().toString());

        // preview the chosen two, then send from the preview
        TextView preview = selector.get().findViewById(R.id.rs_image_selector_preview_tv);
        assertEquals("预览(2)", preview.getText().toString());
        preview.performClick();
        later();
        DialogFragment photos = (DialogFragment) selector.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("RsImagePhotoFragment");
        assertTrue(Host.texts(photos.requireView()).contains("1/2"));
        photos.requireView().findViewById(R.id.rs_image_photo_commit_btn).performClick();
        later();

        assertTrue(selector.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).getResultCode());
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(selector.get()).getResultIntent());
        Host.settle(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:showImage"));
        assertEquals(2, server.received.get(UPLOAD).size());
    }

    /** The second of two chosen pictures, edited in their preview, is handed on as the edited file (the camera entry shifts only the grid). */
    @Test
    public void aChosenPictureEditedInThePreviewIsHandedOnEdited() throws Exception {
        ActivityController<RsImageSelectorActivity> selector = openSelector(shadowOf(page).getNextStartedActivityForResult());
        tapPicture(selector.get(), 1);
        tapPicture(selector.get(), 2);
        selector.get().findViewById(R.id.rs_image_selector_preview_tv).performClick();
        later();
        DialogFragment photos = (DialogFragment) selector.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("RsImagePhotoFragment");
        ((androidx.viewpager2.widget.ViewPager2) photos.requireView().findViewById(R.id.rs_image_photo_content_vp)).setCurrentItem(1, false);
        later();
        photos.requireView().findViewById(R.id.rs_image_photo_edit_tv).performClick();
        Intent edit = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        ActivityController<com.dorlevik.rssdk.ui.imageedit.IMGEditActivity> editor =
                Robolectric.buildActivity(com.dorlevik.rssdk.ui.imageedit.IMGEditActivity.class, edit).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.get().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick(); // the bar's 完成
        shadowOf(selector.get()).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        later();

        photos.requireView().findViewById(R.id.rs_image_photo_commit_btn).performClick();
        later();
        List<bean.FileItem> chosen = shadowOf(selector.get()).getResultIntent().getParcelableArrayListExtra(config.ImageSelectorArgs.keyResultList);
        assertTrue(chosen.get(1).getPath(), chosen.get(1).getPath().contains("_edit"));
    }

    @Test
    public void withNoPictureChosenTheSelectorOnlyCloses() throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        ActivityController<RsImageSelectorActivity> selector = openSelector(opened);
        Button commit = selector.get().findViewById(R.id.rs_image_selector_commit_btn);
        assertEquals("完成", commit.getText().toString());
        assertFalse(commit.isEnabled());

        commit.performClick();
        assertTrue(selector.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector.get()).getResultCode());
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_CANCELED, shadowOf(selector.get()).getResultIntent());
        later();
        assertNull(server.received.get(UPLOAD));
    }

    @Test
    public void aPictureOverThePagesLimitGetsTheSelectorsMessage() throws Exception {
        pictures.add(picture("road.png"));
        ActivityController<RsImageSelectorActivity> selector = Robolectric.buildActivity(RsImageSelectorActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        RecyclerView grid = selector.get().findViewById(R.id.rs_image_selector_recyclerview);
        Host.settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int position = 1; position <= 4; position++) tapPicture(selector.get(), position);
        assertEquals("已经达到最高选择数量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("完成(3/3)", ((Button) selector.get().findViewById(R.id.rs_image_selector_commit_btn)).getText().toString());
    }

    /** Lets the app's delayed main-thread work (the page's runDelayed, the loaders) and replies run. */
    private static void later() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A picture on the phone's storage. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
