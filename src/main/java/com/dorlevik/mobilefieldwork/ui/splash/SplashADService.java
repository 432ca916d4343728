/*
 * Downloads ad media files in the background and writes their local paths back into the splash
 * cache. handleIntent fetches a fresh ad list from the server when the last update was not today,
 * and otherwise reuses the cached JSON. buildAdList splits comma-separated URLs into one entry per
 * file, then downloadNextAd and downloadAd walk that list one file at a time, each finished
 * download moving the shared index on. When the index reaches the end, saveCachedAdData merges the
 * local paths into the cached list by startPageId and leaves the foreground state started in
 * onCreate.
 */
package com.dorlevik.mobilefieldwork.ui.splash;

import a2.DownloadCallback;
import a2.FileDownloader;
import a2.NetworkResultListener;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.service.WqbIntentService;
import com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import app.common.NotificationHelper;
import app.util.DateUtils;

import j4.SplashCacheStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.FileUtils;
import app.util.GsonUtil;

import http.HttpRequest;

/**
 * 广告数据文件下载-服务
 * <p>
 * 说明：
 * 1、当天首次运行时，会从服务器获取最新的闪屏、首页广告数据，并进行缓存；
 * 2、标记为需要下载（char2为"1"）的广告文件，会进行下载；
 * 3、如果文件URL含有多个（即多个文件，用“,”区别），则需要进行区分开来；
 */
public class SplashADService extends WqbIntentService {
    /**
     * totalCount is the size of adList after splitting; currentCount is the index into adList of
     * the entry being handled, and the download callbacks advance it.
     */
    private int totalCount = 0; //  总个数
    private int currentCount = 0;    //  当前处理到的广告位置
    private List<SplashADBean> adList = null;//  待下载的广告列表

    public SplashADService() {
        super(SplashADService.class.getSimpleName());
    }

    /**
     * 删除缓存中已过期广告对应的本地文件
     */
    private void deleteExpiredFiles() {
        String oldData = SplashCacheStore.getCachedData(getBaseContext());
        if (TextUtils.isEmpty(oldData)) {
            return;
        }
        // The previous cache is read before fetchAdList clears it; this is the only place the old
        // local paths are still available.
        RsBaseListField<SplashADBean> listBean = (RsBaseListField<SplashADBean>) GsonUtil.fromJson(oldData, new TypeToken<RsBaseListField<SplashADBean>>() {
        }.getType());
        if (listBean == null || listBean.result == null) {
            return;
        }

        long now = System.currentTimeMillis();
        for (SplashADBean adBean : listBean.result) {
            // endTime must follow the yyyy-MM-dd HH:mm:ss pattern; an ad whose end time is before
            // now has its local file removed.
            if (DateUtils.parseToMillis(adBean.getEndTime(), "yyyy-MM-dd HH:mm:ss") < now) {
                if (!TextUtils.isEmpty(adBean.getFilePath())) {
                    File localFile = new File(adBean.getFilePath());
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                }
            }
        }
    }

    /**
     * 下载单条广告
     *
     * @param bean 需要下载的广告
     */
    private void downloadAd(final SplashADBean bean) {
        final File localFile;
        // The file name is the text after the last slash, so a URL ending in "/img/b.jpg" is saved
        // as "b.jpg" in the download directory. A URL without a slash targets the download
        // directory itself.
        int lastFlagIndex = bean.getUrl().lastIndexOf("/");
        if (-1 == lastFlagIndex) {//  无效的地址
            localFile = FileUtils.getDownloadDir(getBaseContext());
        } else {
            String fileName = bean.getUrl().substring(lastFlagIndex + 1);
            localFile = new File(FileUtils.getDownloadDir(getBaseContext()), fileName);

            // A file already on disk is not downloaded again; its path is recorded and the chain
            // moves to the next entry or finishes.
            if (localFile.exists()) {
                new StringBuilder().append("file(").append(currentCount).append(").exists(). = ").append(localFile.getAbsolutePath());
                bean.setFilePath(localFile.getAbsolutePath());

                currentCount += 1;//  +1开始下载下一个
                if (currentCount < totalCount) {
                    downloadNextAd();
                } else {
                    saveCachedAdData();
                }
                return;
            }
        }

        new StringBuilder().append("start download. pos = ").append(currentCount);
        String url = bean.getUrl();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        // The download runs asynchronously; onSuccess stores the path returned by the downloader,
        // and onFinish moves currentCount on to continue the chain.
        FileDownloader.download(getBaseContext(), builder, localFile.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onProgress(long total, long current, String extra) {
            }

            @Override
            public void onFinish() {
                new StringBuilder().append("download finish. pos = ").append(currentCount);
                currentCount++;
                if (currentCount < totalCount) {
                    downloadNextAd();
                } else {
                    saveCachedAdData();
                }
            }

            @Override
            public void onError(Throwable ex) {
            }

            @Override
            public void onSuccess(String result) {
                new StringBuilder().append("download  result = ").append(result);
                bean.setFilePath(result);
            }
        });
    }

    /**
     * 从当前位置起，下载下一条char2为"1"的广告文件
     */
    private void downloadNextAd() {
        int position = currentCount;
        // Entries whose char2 is not "1" are skipped by advancing currentCount. For example, with
        // char2 values "0","1","0" and currentCount 0, index 0 is skipped and index 1 is
        // downloaded. After it finishes, currentCount is 2, index 2 is skipped, and the loop ends
        // at 3 and saves.
        for (int i = position; i < adList.size(); i++) {
            new StringBuilder().append("downloadADPic mCurCount = ").append(currentCount);
            if ("1".equals(adList.get(i).getChar2())) {//  需要下载该文件
                downloadAd(adList.get(i));
                return;
            }
            currentCount++;
        }
        saveCachedAdData();
    }

    /**
     * 保存下载完的数据
     */
    private void saveCachedAdData() {
        // The cached JSON still holds the full beans with their original comma-joined URLs, so
        // local paths are written there rather than into the reduced adList entries.
        String cachedAdData = SplashCacheStore.getCachedData(getBaseContext());
        RsBaseListField<SplashADBean> listBean = (RsBaseListField<SplashADBean>) GsonUtil.fromJson(cachedAdData, new TypeToken<RsBaseListField<SplashADBean>>() {
        }.getType());

        if (listBean != null && listBean.result != null) {
            new StringBuilder().append("splash data in cache = ").append(cachedAdData);

            /*
             * 如果adList中的同一条广告数据存有区别的多个地址文件，则需要将地址修改为
             * 本地文件的地址合并
             * */
            for (SplashADBean adBean : listBean.result) {// 下载数据的缓存数据字段
                StringBuffer sb = new StringBuffer();
                for (SplashADBean downloadBean : adList) {// 已下载数据的缓存数据字段
                    if (TextUtils.isEmpty(downloadBean.getFilePath())) {
                        continue;
                    }

                    // All downloaded files sharing a startPageId are joined. Two files of one ad
                    // saved as p1 and p2 give "p1,p2" after the trailing comma is cut. Ads with no
                    // downloaded file keep their earlier filePath.
                    if (adBean.getStartPageId().equals(downloadBean.getStartPageId())) {
                        sb.append(downloadBean.getFilePath());
                        sb.append(",");
                    }
                }

                if (sb.length() > 0) {
                    adBean.setFilePath(sb.substring(0, sb.length() - 1));
                }
            }

            String data = GsonUtil.toJson(listBean);
            new StringBuilder().append("new splash data = ").append(data);
            SplashCacheStore.saveData(getBaseContext(), data);

            // Foreground mode ends only when the cache parses; the notification from onCreate is
            // removed with it.
            stopForeground(true);
        }
    }

    /**
     * 获取广告列表-接口
     */
    private void fetchAdList() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getStartPageList");
        FileDownloader.request(getBaseContext(), builder, new NetworkResultListener() {
            @Override
            public void onSuccess(String result) {
                new StringBuilder().append("[getSplashADData] result = ").append(result);

                //  清除缓存之前的旧文件
                deleteExpiredFiles();

                RsBaseListField<SplashADBean> listBean = (RsBaseListField<SplashADBean>) GsonUtil.fromJson(result, new TypeToken<RsBaseListField<SplashADBean>>() {
                }.getType());
                // The cache is replaced only when the response parses to a list; an unparseable
                // reply leaves the old cache in place.
                if (listBean != null && listBean.result != null) {
                    //  清除缓存并缓存最新的数据
                    SplashCacheStore.clearData(getBaseContext());
                    SplashCacheStore.saveData(getBaseContext(), result);

                    //  下载当前数据
                    buildAdList(listBean);
                }
            }

            @Override
            public void onError(RsBaseField result) {
                new StringBuilder().append("[onError] result = ").append(result.toString());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 创建本次需要下载的广告列表
     *
     * @param listBean 广告列表数据
     */
    private void buildAdList(RsBaseListField<SplashADBean> listBean) {
        //  加载/下载文件；（先确定下载/解析的文件条数totalCount）
        adList = new ArrayList<>();
        for (SplashADBean ad : listBean.result) {
            if (TextUtils.isEmpty(ad.getUrl())) {// 无文件，不处理
                continue;
            }

            /*
             * 多个地址拆分为多条，保证一条数据对应一个文件
             * */
            String[] fileTags = ad.getUrl().split(",");
            for (int i = 0; i < fileTags.length; i++) {
                SplashADBean newAd = new SplashADBean();
                newAd.setStartPageId(ad.getStartPageId());
                newAd.setUrl(fileTags[i]);
                newAd.setChar2(ad.getChar2());
                adList.add(newAd);
            }
        }
        // The counters are reset before the chain starts, so a rebuilt list is always walked from
        // index 0.
        totalCount = adList.size();
        currentCount = 0;

        new StringBuilder().append("mSize = ").append(totalCount);
        downloadNextAd();
    }

    @Override
    protected void handleIntent(Intent intent, int startId) {
        boolean isSameDay = false;

        //  检查记录的时间
        long last = SplashCacheStore.getLastUpdateTime(getBaseContext());
        isSameDay = DateUtils.isSameDay(last);
        new StringBuilder().append("last = ").append(last);
        new StringBuilder().append("isSameDay = ").append(isSameDay);

        // On the same day the cached list is rebuilt, and the exists check in downloadAd skips
        // files already on disk, so only missing files are fetched.
        if (!isSameDay) {
            fetchAdList();
        } else {
            //  下载当前（未下载或者下载不完整的）文件
            String cachedData = SplashCacheStore.getCachedData(getBaseContext());
            RsBaseListField<SplashADBean> listBean = (RsBaseListField<SplashADBean>) GsonUtil.fromJson(cachedData, new TypeToken<RsBaseListField<SplashADBean>>() {
            }.getType());
            if (listBean != null && listBean.result != null) {
                buildAdList(listBean);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /*
         * 注：8.0之后（API 26），后台服务会有限制，需要对Notification做处理
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "示例应用";
            NotificationHelper.createNotificationChannel(this, CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
            startForeground(101, notification);
        }
    }
}
