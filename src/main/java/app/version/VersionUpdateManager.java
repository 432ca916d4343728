/*
 * Runs the in-app update flow. checkVersion asks VersionUpdatePresenter for the latest version.
 * handleVersionInfo then either schedules a reminder and shows VersionUpdateDialog, or deletes old
 * APKs, and reports the result to updateListener. As the dialog's listener, onConfirm picks
 * browser download, the install-permission prompt, or downloadApk. downloadApk reuses a complete
 * cached APK or downloads it, showing progress on the confirm button, and then installApk launches
 * the installer. The mIsDownloading and mIsUpgradedFailed flags decide what later confirm taps do.
 */
package app.version;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.module.version.VersionUpdateSchedulerService;
import com.umeng.analytics.MobclickAgent;

import app.dialog2.DialogActionListener;
import app.common.ActivityStack;
import app.common.AppSessionManager;
import app.common.DateFormatter;
import app.common.JobSchedulerHelper;
import app.common.UrlUtils;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import http.HttpError;
import http.HttpRequest;
import app.transfer.TransferListener;
import app.util.AppContextHolder;
import app.util.DateUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.Calendar;

/**
 * 功能: 版本更新构造器. <br/>
 */
public class VersionUpdateManager implements DialogActionListener {
    /**
     * Application context from AppContextHolder, used for files, HTTP and toasts. Anything that
     * starts an activity uses the activity field instead.
     */
    public Context context;
    public Activity activity;
    /**
     * Returned to the activity's onActivityResult when the user comes back from the
     * install-permission settings page.
     */
    public int requestCode;
    public VersionUpdateDialog dialog = null;
    public VersionUpdateBean versionInfo = null;
    /**
     * True from the start of an HTTP download until it succeeds or fails. While it is true,
     * onConfirm ignores taps.
     */
    public boolean mIsDownloading = false;
    /**
     * Set after the third download error and at the start of every installApk call. From then on,
     * confirm opens download_url in the browser.
     */
    public boolean mIsUpgradedFailed = false;
    /**
     * Counts download errors for this manager. reset does not clear it.
     */
    public int downFailCount = 0;//下载失败次数
    public UpdateFinishListener updateListener;

    public VersionUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.context = AppContextHolder.getInstance().getContext();
        this.requestCode = requestCode;
    }

    public void startCheck() {
        checkVersion(false);
    }

    /**
     * With isChecked false, a cached result with non-empty apk_size just shows the reminder again
     * without a network call. A null apk_size also counts as non-empty here.
     */
    public void checkVersion(boolean isChecked) {
        if (!isChecked && null != versionInfo && !"".equals(versionInfo.apk_size)) {
            //添加版本更新提醒工作
            scheduleUpdateReminder();
        } else {
            // The cached result is dropped before the presenter runs, and handleVersionInfo is
            // passed as its callback.
            versionInfo = null;
            VersionUpdatePresenter present = new VersionUpdatePresenter(activity, this::handleVersionInfo);
            present.checkVersion();
        }
    }

    private void handleVersionInfo(VersionUpdateBean vuBean) {
        try {
            // The activity may be finishing, or reset may have nulled it, while the request ran.
            // In that case nothing is shown and updateListener is not called.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            //设置版本更新内容
            versionInfo = vuBean;
            // A null result or an empty apk_size means there is no update. Leftover APKs are then
            // removed from both the default storage dir and the app's apk folder.
            if (null != vuBean && !"".equals(vuBean.apk_size)) {
                //显示版本更新提醒
                scheduleUpdateReminder();
            } else {
                //删除旧版下载apk文件
                deleteApkFiles(new File(FileUtils.getDefaultStorageDir(context).getAbsolutePath()));
                deleteApkFiles(FileUtils.getAppFolder(context, "/apk/"));
            }

            // Runs in both branches, and versionInfo may be null. It is skipped if an exception
            // was thrown above.
            if(updateListener!= null){
                updateListener.onFinish4VersionUpdate(versionInfo);
            }
        } catch (Exception e) {
            Logger.warn("[version update] 版本升级异常.", e);
        }
    }

    /**
     * 删除旧版下载apk文件
     *
     * @param file 存放apk文件的目录
     */
    public final void deleteApkFiles(File file) {
        // Only direct children whose names end in ".apk" are deleted; subfolders are not searched.
        // listFiles returns null for a non-directory or on an I/O error, and then nothing happens.
        // Failed deletes are skipped silently.
        try {
            File[] listFiles = file.listFiles();
            if (listFiles == null) return;

            Logger.debug("listFiles = " + listFiles.length);

            for (File fkFile : listFiles) {
                File delFile = new File(fkFile.getPath());
                if (!delFile.getName().endsWith(".apk")) {
                    continue;
                }
                if (delFile.delete()) {
                    Logger.debug("del = " + delFile.getPath());
                }
            }
        } catch (Exception e) {
            Logger.warn("[version update] 删除旧版apk文件异常.", e);
        }
    }

    public final void downloadApk(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return;
        }

        final String downloadUrl = UrlUtils.resolveUrl(rawUrl);
        Logger.debug("download url = " + downloadUrl);

        // versionInfo must already be set here. Type "2" hands the resolved URL to the browser and
        // skips the in-app download.
        if("2".equals(versionInfo.upload_type)){
            DateFormatter.openUrl(context, downloadUrl);
            return;
        }


        int lastIndx = downloadUrl.lastIndexOf("/");
        if (-1 == lastIndx) {
            return;
        }
        // The substring keeps the leading slash. Example: ".../files/app.apk" gives "/app.apk",
        // which File(parent, child) still resolves inside apkDir. A URL with no slash returns
        // without any feedback.
        String fileNameStr = downloadUrl.substring(lastIndx);

        File apkDir = FileUtils.getAppFolder(context, "/apk/");
        String apkSavePath = apkDir.getAbsolutePath();
        final File apkFile = new File(apkSavePath, fileNameStr);

        //完整性验证
        boolean integrity = false;
        // An existing file counts as complete only when its byte length equals apk_size exactly.
        // In that case it is installed without downloading again.
        if (apkFile.exists()) {
            long apkSize = Long.valueOf(versionInfo.apk_size);
            Logger.debug("apkSize = " + apkSize);

            if (apkSize == apkFile.length()) {
                integrity = true;
                Logger.debug("apkFile.length() = " + apkFile.length());
            }
        }

        if (integrity) {
            String resTxt = LocalizedStrings.getResourceText(R.string.version_update_install_now_txt);
            dialog.setConfirmText(resTxt);
            dialog.setUpdateFailedText(null);

            installApk(downloadUrl, apkFile.getAbsolutePath());
        } else {
            // Hides cancel while downloading, so the user cannot dismiss the dialog mid-transfer,
            // and starts the label at "0%".
            mIsDownloading = true;
            dialog.setButtonsVisibility(View.GONE);

            String downloadStr = LocalizedStrings.getResourceString
                    (R.string.version_update_downloading_txt, "dynamic_msg_downloading");
            dialog.setConfirmTextWithSuffix(downloadStr, "0%");
            dialog.setUpdateFailedText(null);

            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder(downloadUrl);
            HttpHelper.sendRequestToPath(context, requestBuilder, apkFile.getAbsolutePath(),
                    new TransferListener() {
                        @Override
                        public void onProgress(long pos, long contentLength, String info) {
                            // A negative contentLength (unknown length) skips the label update.
                            // info is shown as the progress suffix.
                            if (0 > contentLength)
                                return;

                            String minaStr = LocalizedStrings.getResourceString
                                    (R.string.version_update_downloading_txt, "dynamic_msg_downloading");
                            dialog.setConfirmTextWithSuffix(minaStr, info);
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            mIsDownloading = false;
                            Logger.debug("response = " + response);

                            String resTxt = LocalizedStrings.getResourceText(R.string.version_update_install_now_txt);
                            dialog.setConfirmText(resTxt);

                            // The listener's response string is used as the path of the saved APK.
                            installApk(downloadUrl, response);
                        }

                        @Override
                        public void onError(HttpError error) {
                            mIsDownloading = false;
                            Logger.error("download is error.", error);

                            // Errors one and two show "continue" with a network notice, and the
                            // next confirm retries. The third error sets mIsUpgradedFailed, offers
                            // re-download and opens the URL in the browser.
                            downFailCount = downFailCount + 1;
                            if (downFailCount > 2) {
                                mIsUpgradedFailed = true;
                                dialog.setButtonsVisibility(View.VISIBLE);
                                String confirmTxt = LocalizedStrings.translateValue("重新下载");
                                dialog.setConfirmText(confirmTxt);

                                String messStr = LocalizedStrings.getResourceString
                                        (R.string.version_update_download_faile_txt, "mob_msg_0039");
                                dialog.setUpdateFailedText("APP" + messStr);
                                // deleteOnExit only removes the file when the JVM terminates.
                                // Until then a partial file may stay, and its length will not
                                // match apk_size, so it is downloaded again.
                                apkFile.deleteOnExit();   //失败,删除已下载文件

                                //下载失败,让用户自己更新
                                DateFormatter.openUrl(context, downloadUrl);
                            } else {
                                dialog.setButtonsVisibility(View.VISIBLE);

                                String continueUpgradeTxt = LocalizedStrings.translateValue("继续更新");
                                dialog.setConfirmText(continueUpgradeTxt);

                                String failedTxt = LocalizedStrings.translateValue("当前网络可能存在异常波动，APP更新已被暂停");
                                dialog.setUpdateFailedText(failedTxt);
                            }
                        }
                    });
        }
    }

    /**
     * 调度 11:30 的版本检查任务, 并显示版本更新对话框.
     */
    public final void scheduleUpdateReminder() {
        try {
            long minLatencyMillis;
            long currTime = System.currentTimeMillis();

            Calendar currentDate = Calendar.getInstance();
            Calendar targetDate = Calendar.getInstance();
            if (currentDate.get(Calendar.HOUR_OF_DAY) > 10) {
                targetDate.add(Calendar.DATE, 1);    //得到明天的时间
            }
            targetDate.set(Calendar.HOUR_OF_DAY, 11);
            targetDate.set(Calendar.MINUTE, 30);
            targetDate.set(Calendar.SECOND, 0);
            minLatencyMillis = targetDate.getTimeInMillis() - currTime;
            Logger.debug("minLatencyMillis = " + minLatencyMillis / 1000);

            ComponentName comp = new ComponentName(activity, VersionUpdateSchedulerService.class);
            JobSchedulerHelper.schedule(activity
                    , minLatencyMillis, VersionUpdateBean.VER_JOB_ID, comp);

            // One dialog is created and reused on later checks. reset nulls it so that the next
            // call builds a new one.
            if (dialog == null) {
                dialog = new VersionUpdateDialog(activity, this);

            }
            dialog.setVersionInfo(versionInfo);
            dialog.show();

        } catch (Exception e) {
            Logger.warn("[version update] App处理升级逻辑异常.", e);
        }
    }

    public final void installApk(String downloadUrl, String apkPath) {
        // The flag is set before the installer is launched. Any later confirm tap therefore opens
        // the browser instead of downloading or installing again.
        mIsUpgradedFailed = true;

        File file = new File(apkPath);
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The installer reads the file through a content URI granted by
            // FLAG_GRANT_READ_URI_PERMISSION. The authority must match a FileProvider registered
            // for the app, otherwise getUriForFile throws and the catch block runs.
            Uri uri = FileProvider.getUriForFile(context, "com.honghai.ehr.fileProvider", file);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(i);
        } catch (Exception e) {
            Logger.error("installApk is error.", e);

            MobclickAgent.reportError(context, "installApk is error. " + e);

            DateFormatter.showToast(context, e.toString());

            String resTxt = LocalizedStrings.getResourceText(R.string.version_update_update_now_txt);
            dialog.setConfirmText(resTxt);

            String msg = LocalizedStrings.getResourceString
                    (R.string.version_update_installed_faile_txt, "mob_msg_0040");
            dialog.setUpdateFailedText(msg);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            // On failure the label returns to "update now", an error is reported and shown, and
            // the browser is opened with the resolved URL as a fallback.
            file.deleteOnExit();   //失败,删除已下载文件

            //安装失败,让用户自己更新
            DateFormatter.openUrl(context, downloadUrl);
        }
    }

    /**
     * Also drops the activity, so a pending version callback returns early. mIsUpgradedFailed and
     * downFailCount keep their values.
     */
    public void reset() {
        versionInfo = null;
        dialog = null;
        mIsDownloading = false;

        activity = null;
    }

    @Override
    public void onConfirm(Dialog dialogRef) {
        Logger.debug("mIsDownloading = " + mIsDownloading + ", mIsUpgradedFailed = " + mIsUpgradedFailed);

        // The order matters: running downloads are ignored first, then failed upgrades go to the
        // browser with the raw download_url rather than the UrlUtils-resolved one.
        if (mIsDownloading) {
            return;
        }

        if (mIsUpgradedFailed) {
            //升级失败,用操作系统浏览器下载
            DateFormatter.openUrl(context, versionInfo.download_url);
            return;
        }

        // On API 26 and later, installing needs the "unknown sources" permission. Without it, only
        // the prompt is shown, and the user must tap confirm again after granting it.
        if (Build.VERSION.SDK_INT >= 26) {
            PackageManager packageManager = activity.getPackageManager();
            boolean haveInstallPermission = packageManager.canRequestPackageInstalls();
            Logger.debug("haveInstallPermission = " + haveInstallPermission);

            if (!haveInstallPermission) {
                showInstallPermissionDialog();
                return;
            }
        }

        downloadApk(versionInfo.download_url);
    }

    public final void showInstallPermissionDialog() {
        AlertDialog.Builder mManualDialog = new AlertDialog.Builder(activity);
        String msg = LocalizedStrings.getResourceString(R.string.rs_permisssion_install_packages_txt, "mob_msg_0010");
        mManualDialog.setMessage(msg);
        mManualDialog.setPositiveButton(LocalizedStrings.getResourceText(R.string.rs_manual_permission)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //权限没有开启，引导用户到设置页面的未知来源APK安装
                        Uri packageURI = Uri.parse("package:com.honghai.ehr");
                        Intent intent;
                        // From onConfirm this is reached only on API 26 and later. The older
                        // branch opens the app's details page instead.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        }
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
        mManualDialog.setNegativeButton(LocalizedStrings.getResourceText(R.string.rs_base_cancel), null);
        mManualDialog.show();
    }

    /**
     * The dialog has already dismissed itself. Only after the deadline, and only for a logged-in
     * user, does cancel also clear state and finish every activity on the stack.
     */
    @Override
    public void onCancel(Dialog dialogRef) {
        Logger.debug("updateTime = " + DateUtils.parseToMillis(versionInfo.update_time,
                "yyyy-MM-dd HH:mm:ss"));
        if (DateUtils.parseToMillis(versionInfo.update_time, "yyyy-MM-dd HH:mm:ss")
                < System.currentTimeMillis()) {
            if (!TextUtils.isEmpty(AppSessionManager.Companion.getInstance().getUserId())) {
                reset();
                ActivityStack.getInstance().finishAll();
            }
        }
    }

    public void setUpdateListener(UpdateFinishListener updateListener){
        this.updateListener = updateListener;
    }
}
