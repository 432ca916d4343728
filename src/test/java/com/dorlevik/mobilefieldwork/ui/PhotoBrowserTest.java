package com.dorlevik.mobilefieldwork.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PatrolTaskPhotoActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.honghai.ehr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.IntentKeys;
import bean.PatrolTaskItem;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

    @Test
    public void aTappedPhotoOpensTheBrowserWhereADeletedPhotoLeavesTheGrid() throws Exception {
        Host.prepareDevice();
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getPath());
        }
        // the patrol task's photos, as PatrolTaskDetailActivity opens them (editable grid)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatrolTaskPhotoActivity.class);
        open.putExtra(IntentKeys.EXTRA_DATA, new PatrolTaskItem());
        open.putExtra("extra_data1", photos);
        PatrolTaskPhotoActivity task = Robolectric.buildActivity(PatrolTaskPhotoActivity.class, open).setup().get();
        PhotoGridView grid = task.photoGrid;
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult browse = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(PhotoBrowserActivity.class.getName(), browse.intent.getComponent().getClassName());
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, browse.intent).setup().get();
        TextView num = browser.findViewById(R.id.photo_browser_num_txt);
        assertEquals("1/2", num.getText().toString());
        browser.viewPager.setCurrentItem(1);
        assertEquals("2/2", num.getText().toString());

        // deleting the shown photo leaves one, and the grid gets the rest back
        browser.findViewById(R.id.photo_browser_del_btn).performClick();
        assertEquals("1/1", num.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        shadowOf(task).receiveResult(browse.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(Arrays.asList(photos.get(0)), grid.getDatas());

        // the last photo deleted closes the browser with an empty list
        browser.findViewById(R.id.photo_browser_del_btn).performClick();
        assertTrue(browser.isFinishing());
        assertTrue(((ArrayList<?>) shadowOf(browser).getResultIntent().getSerializableExtra(IntentKeys.SELECTED_PHOTOS)).isEmpty());
    }
}
