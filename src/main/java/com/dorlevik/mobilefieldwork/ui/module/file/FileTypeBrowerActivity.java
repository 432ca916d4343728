/*
 * Lets the user pick local documents grouped by type and returns the picks to the caller. onCreate
 * builds one list page per entry of the file_type array, with the last page used for "others", and
 * matching empty groups in two maps keyed by those names. A background LoadCacheTask fills
 * selectedGroups from the attachment cache and fileGroups from a filtered scan of external
 * storage. When it finishes, dataLoaded turns true and the visible page, then each newly selected
 * page, receives both maps. The submit menu item gathers every page's checked items into an
 * ArrayList result and finishes the activity.
 */
package com.dorlevik.mobilefieldwork.ui.module.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.file.fragment.FileBaseBrowerFragment;
import com.dorlevik.mobilefieldwork.ui.module.file.fragment.FileTypeBrowerFragment;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import app.common.FileUtils;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.util.IntentKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import attachment.AttachmentCache;
import attachment.AttachmentFile;

import task.SimpleAsyncTask;

/**
 * file type brower activity
 *
 */
public class FileTypeBrowerActivity extends WqbBaseActivity {
    public TabPageIndicator tabIndicator = null;
    public FragmentPagerAdapter pagerAdapter = null;
    public ViewPager viewPager = null;
    /**
     * Pages in tab order; index i here matches title i of the file_type array that the adapter
     * uses for titles.
     */
    public List<Fragment> fragments = null;
    /**
     * Read once when the activity is constructed; the scan starts from here.
     */
    public String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Files found by the storage scan, keyed by the names resolveFileType returns; written on the
     * background thread and only handed to pages after dataLoaded is set.
     */
    public Map<String, List<AttachmentFile>> fileGroups = null;
    /**
     * Cached attachments, keyed the same way as fileGroups; showFileList moves these to the top of
     * each page.
     */
    public Map<String, List<AttachmentFile>> selectedGroups = null;
    /**
     * Gate between the background fill of the maps and pages reading them.
     */
    public boolean dataLoaded = false;
    public LoadCacheTask loadTask = null;
    public int initialPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_type_brower_activity);
        if (getIntent() != null) {
            // Page to open first; it defaults to the first tab when the extra is absent.
            initialPosition = getIntent().getIntExtra(IntentKeys.EXTRA_DATA, 0);
        }
        tabIndicator = findViewById(R.id.file_type_brower_indicator);
        viewPager = findViewById(R.id.file_type_brower_viewpager);
        pagerAdapter = new FileTypePagerAdapter(getSupportFragmentManager());

        String[] typeArr = getResources().getStringArray(R.array.file_type);
        fragments = new ArrayList<Fragment>();
        // The last array entry is skipped because its page is the catch-all "others" group added
        // below. The lowercased names must equal what resolveFileType returns, since the loader
        // appends to the group it looks up with that result.
        for (int i = 0; i < typeArr.length - 1; i++) {
            fragments.add(FileTypeBrowerFragment.newInstance(typeArr[i].toLowerCase()));
        }
        fragments.add(FileTypeBrowerFragment.newInstance("others"));

        // Every key gets an empty list up front so the loader can append without creating groups.
        fileGroups = new HashMap<String, List<AttachmentFile>>();
        for (int i = 0; i < typeArr.length - 1; i++) {
            fileGroups.put(typeArr[i].toLowerCase(), new ArrayList<AttachmentFile>());
        }
        fileGroups.put("others", new ArrayList<AttachmentFile>());

        selectedGroups = new HashMap<String, List<AttachmentFile>>();
        for (int i = 0; i < typeArr.length - 1; i++) {
            selectedGroups.put(typeArr[i].toLowerCase(), new ArrayList<AttachmentFile>());
        }
        selectedGroups.put("others", new ArrayList<AttachmentFile>());


        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before loading ends the maps are still being filled, so the page stays empty and
                // onPostExecute fills whichever page is current.
                if (dataLoaded) {
                    Fragment fgm = fragments.get(position);
                    if (fgm instanceof FileBaseBrowerFragment) {
                        ((FileBaseBrowerFragment) fgm).showFileList(fileGroups, selectedGroups);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set before loading starts; onPostExecute reads the current item to decide which page to
        // fill first.
        viewPager.setCurrentItem(initialPosition);
        showLoadingDialog();
        loadTask = new LoadCacheTask();
        loadTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.actionbar_save, menu);
        MenuItem save = menu.findItem(R.id.menu_id_save);
        save.setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel only while the task may still be running; once dataLoaded is true the task has
        // already finished.
        if (!dataLoaded) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_id_save) {
            setActivitytResult();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Concatenates the checked items of every page in tab order. Pages whose view was never
     * created return null and are skipped. The list goes back under EXTRA_DATA with RESULT_OK and
     * the activity closes.
     */
    public final void setActivitytResult() {
        List<AttachmentFile> selectionDatas = new ArrayList<AttachmentFile>();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof FileBaseBrowerFragment) {
                List<AttachmentFile> list = ((FileBaseBrowerFragment) fragment).getSelectedItems();
                if (list != null && list.size() > 0) {
                    selectionDatas.addAll(list);
                }
            }
        }
        Logger.debug("[setActivitytResult] selectionDatas = " + selectionDatas.toString());
        Intent result = new Intent();
        // The cast selects the Serializable overload of putExtra, since List itself is not
        // Serializable.
        result.putExtra(IntentKeys.EXTRA_DATA, (ArrayList) selectionDatas);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Serves the prebuilt fragments; titles come from the same file_type array, so the last title
     * labels the "others" page.
     */
    public class FileTypePagerAdapter extends FragmentPagerAdapter {

        public String[] pageTitles = null;

        public FileTypePagerAdapter(FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.file_type);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on the title array having one entry per fragment, which onCreate guarantees
            // by building both from file_type.
            return pageTitles[position];
        }
    }


    /**
     * Fills both group maps off the main thread, then on the main thread marks loading done and
     * shows the current page.
     */
    public class LoadCacheTask extends SimpleAsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            List<AttachmentFile> cacheDatas = AttachmentCache.loadCache(FileTypeBrowerActivity.this);
            if (cacheDatas != null) {
                Logger.debug("cacheDatas.size() = " + cacheDatas.size());
                Logger.debug("cacheDatas = " + cacheDatas.toString());
                for (AttachmentFile data : cacheDatas) {
                    // Cached entries get their icon from the stored type and are grouped by the
                    // same rule as scanned files.
                    data.setFileIcon(FileUtils.getIconByMimeType(data.getFileType()));
                    String fileType = resolveFileType(data.getFileType());
                    selectedGroups.get(fileType).add(data);
                }
            }
            // Runs after the cache is grouped, in the same background call, so both maps are
            // complete before onPostExecute.
            scanTopLevel(rootPath);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Logger.debug("onPostExecute.");
            dismissLoadingDialog();
            // Set before showing the page so later page switches also push the maps.
            dataLoaded = true;
            Fragment fgm = fragments.get(viewPager.getCurrentItem());
            if (fgm instanceof FileBaseBrowerFragment) {
                ((FileBaseBrowerFragment) fgm).showFileList(fileGroups, selectedGroups);
            }
        }
    }

    /**
     * Groups by prefix of the stored type: for example "docx" gives "doc" and "xlsx" gives "xls";
     * anything not starting with one of the five prefixes lands in "others".
     */
    public final String resolveFileType(String mimeType) {
        String result = "others";
        if (mimeType.startsWith("doc")) {
            result = "doc";
        } else if (mimeType.startsWith("ppt")) {
            result = "ppt";
        } else if (mimeType.startsWith("xls")) {
            result = "xls";
        } else if (mimeType.startsWith("pdf")) {
            result = "pdf";
        } else if (mimeType.startsWith("txt")) {
            result = "txt";
        } else {
            result = "others";
        }
        return result;
    }

    public final AttachmentFile toAttachmentFile(File file) {
        AttachmentFile data = new AttachmentFile();
        String finalName = file.getName();
        int index = finalName.lastIndexOf(".");
        // Strips only the last extension: "report.v2.pdf" becomes "report.v2". A name with no dot,
        // or whose only dot is the first character such as ".profile", stays whole because index
        // is -1 or 0.
        data.setFileName(index > 0 ? finalName.substring(0, index) : finalName);
        data.setFilePath(file.getAbsolutePath());
        data.setFileIcon(FileUtils.getFileIcon(file, file.getName()));

        // The type is derived from the file name, and resolveFileType later uses it to pick the
        // group.
        data.setFileType(FileUtils.getMimeType(file.getName()));
        data.setIsDirectory(file.isDirectory());
        data.setLastModified(file.lastModified());
        return data;
    }

    /**
     * scan level 1 path all file
     */
    public final void scanTopLevel(String rootPath) {
        // Only the root's direct children are examined here. Hidden entries, any named android in
        // any case, and names containing one of the listed words are ignored; contains is
        // case-sensitive, so "Catalog" is skipped for "log". Directories go to scanDirectory at
        // level 1 and readable files are grouped.
        File root = new File(rootPath);
        // listFiles returns null when the path is not a readable directory, in which case nothing
        // is added.
        File files[] = root.listFiles();
        if (files != null) {
            String path = null;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().startsWith(".")) {
                    continue;
                }
                if (files[i].getName().equalsIgnoreCase("android")) {//不支持该文件夹
                    continue;
                }
                if (files[i].getName().contains("log")
                        || files[i].getName().contains("crash")
                        || files[i].getName().contains("Gallery")
                        || files[i].getName().contains("DCIM")
                        || files[i].getName().contains("Movies")
                        || files[i].getName().contains("Music")
                        || files[i].getName().contains("Pictures")
                        || files[i].getName().contains("system")
                        || files[i].getName().contains("temp")) {
                    continue;
                }

                if (files[i].isDirectory()) {
                    path = files[i].getAbsolutePath();
                    scanDirectory(path, 1);
                } else {
                    if (files[i].canRead()) {
                        AttachmentFile data = toAttachmentFile(files[i]);
                        String fileType = resolveFileType(data.getFileType());
                        fileGroups.get(fileType).add(data);
                    }
                }
            }
        }
    }

    /**
     * Applies the same filters as scanTopLevel and descends while level is at most 5, so a
     * top-level directory scanned as level 1 is followed down to level 6. Files inside a level-6
     * directory are collected, but its subdirectories are not entered.
     */
    public final void scanDirectory(String path, final int level) {
        File root = null;
        File files[] = null;
        root = new File(path);
        files = root.listFiles();
        Logger.debug("path = " + path + ", level = " + level);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().startsWith(".")) {
                    continue;
                }
                if (files[i].getName().equalsIgnoreCase("android")) {//不支持该文件夹
                    continue;
                }
                if (files[i].getName().contains("log")
                        || files[i].getName().contains("crash")
                        || files[i].getName().contains("Gallery")
                        || files[i].getName().contains("DCIM")
                        || files[i].getName().contains("Movies")
                        || files[i].getName().contains("Music")
                        || files[i].getName().contains("Pictures")
                        || files[i].getName().contains("system")
                        || files[i].getName().contains("temp")) {
                    continue;
                }

                if (files[i].isDirectory()) {
                    // Example: at level 5 a subdirectory is scanned as level 6; at level 6 this
                    // test fails and the subdirectory is skipped.
                    if (level <= 5) {
                        Logger.debug("level = " + level);
                        // Reusing the path parameter does not affect this call, because root was
                        // already built from it.
                        path = files[i].getAbsolutePath();
                        scanDirectory(path, level + 1);
                    }
                } else {
                    if (files[i].canRead()) {
                        AttachmentFile data = toAttachmentFile(files[i]);
                        String fileType = resolveFileType(data.getFileType());
                        fileGroups.get(fileType).add(data);
                    }
                }
            }
        }

    }
}
