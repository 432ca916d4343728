/*
 * Hosts an in-app browser inside a fragment. It builds a WebView and waits for the cookie
 * heartbeat to answer before loading the entry page. It also bridges page JavaScript to native
 * camera, video, file picking, upload, download, sharing, location and permission features. Pages
 * call native code through JsBridge, which is registered as vwork. Native code answers by building
 * a call string and passing it to callJs, which evaluates it on the WebView after a 50 ms delay.
 * BrowserViewClient decides which navigations stay in this WebView, which go to phone, SMS or
 * other apps, and which open a new browser activity. It also refreshes the cookie when a
 * navigation lands on the platform root. Capture and picker results go back either into the
 * file-chooser callback the page supplied, or through an upload whose result is passed to a named
 * JS callback. The fields set before a capture starts are cleared when its result is handled.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbFileBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewMsgFragment;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendMinimalismActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendBaseLocationFragment;
import com.dorlevik.mobilefieldwork.view.camera.CameraNewActivity;
import com.dorlevik.mobilefieldwork.view.dialog.FileDownloadDialogFragment;
import com.umeng.analytics.MobclickAgent;

import app.log2.Logger;

import app.common.ActivityNavigator;
import app.common.AppSessionManager;
import app.common.AppUrls;
import app.common.BitmapHelper;
import app.common.DateFormatter;
import app.common.FileUploader;
import app.common.UrlUtils;
import app.common.UserAgentUtils;

import app.session.CookieHeartbeat;

import app.localization.LocaleManager;
import app.localization.LocalizedStrings;

import app.util.AppBootstrap;
import app.util.AppContextHolder;
import app.util.FileHelper;
import app.util.FileUtils;
import util.GsonUtils;
import app.util.ImagePicker;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.IntentKeys.WebArgKeys;
import app.util.JsonUtils;
import app.util.ScreenUtils;

import app.attendance2.AttendanceStore;
import app.attend.bean.AttendKqInit;
import app.dialog2.DialogActionListener;
import attendance.dialog.ResultHandler;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import result.ResultPair;

import attendance.AttendConfigRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ResultCallback;

import network.HttpError;

import upload.UploadResult;

import media.FileItem;

import httpclient.HttpRequest;

import download.DownloadCallback;

import contact.ContactItem;

/**
 * 类描述：用于显示H5应用的界面
 */
public class WqbH5WebViewFragment extends AttendBaseLocationFragment {
    public ViewGroup rootLayout = null;
    public ProgressBar progressBar = null;
    /**
     * Bound in onViewCreated, then destroyed and set to null in onDestroyView. callJs,
     * onCookieRefreshed and reloadUrl check for null or identity before using it, so late
     * callbacks do nothing once the view is gone.
     */
    public WebView webView = null;
    /**
     * Holds the full-screen view a page requests through onShowCustomView. A non-null customView
     * means full-screen is showing, and while it is set a second request is refused.
     */
    public FrameLayout videoContainer = null;
    public View customView = null;
    /**
     * Must be called when full-screen ends so the WebView knows the custom view was hidden.
     * onHideCustomView does this before clearing customView.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created in onViewCreated. Its clear listener leads to onFilePickCancelled and its result
     * callback to onFileSelectResult, so every picker outcome ends up there.
     */
    public ImagePicker imageChooser = null;
    /**
     * Pending answer for a page file input. Each handling path passes either URIs or null and then
     * clears the field, so the page is not left waiting and a later result cannot be sent to a
     * stale chooser.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A page's media permission request kept while a runtime prompt runs.
     * onRequestPermissionResult grants or denies it for request code 2003.
     */
    public PermissionRequest permissionRequest;
    /**
     * Created once in onViewCreated, with the page host as its argument, and reused for every
     * download prompt. onPause dismisses it when visible.
     */
    public FileDownloadDialogFragment fileDownloadDialog = null;

    /**
     * Name of the JS function that receives the upload result of a camera photo. Written into the
     * saved state so it survives recreation while the camera app is in front.
     */
    public String cameraCallbackMethod = null;
    /**
     * Output URIs handed to the camera launchers. Saved and restored with the view state because
     * the result can arrive after this fragment has been recreated.
     */
    public Uri takePictureUri = null;
    public Uri takeVideoUri = null;
    /**
     * JSON text with username, time and address, set by requestOpenCamera and drawn onto the photo
     * before upload. Each exit path of the photo result clears it.
     */
    public String watermarkText = null;
    /**
     * Read by createIntent of takePictureLauncher at launch time, so it must be assigned before
     * launch() is called.
     */
    public boolean useFrontCamera;

    /**
     * 当前加载的页面地址
     */
    public String currentUrl = null;

    /**
     * The URL (or HTML text for the DATA load type) built in onViewCreated. It is used for the
     * first load and for the reload after a cookie refresh, and is never changed by navigation.
     */
    public String entryUrl = null;

    /**
     * Headers sent with every file upload. Created empty in onViewCreated; uploadImage adds a wid
     * entry, which stays for later uploads because nothing removes it.
     */
    public Map<String, String> extraHeaders = null;

    /**
     * Shared heartbeat singleton. subscribeOnce runs on entry load and on resume;
     * resetAndSubscribe runs when a navigation shows the session cookie has expired.
     */
    public CookieHeartbeat cookieHelper = null;

    /**
     * True while a picker or camera flow is in progress. onShowFileChooser returns at once while
     * it is set. Changes go through compareAndSet so that setting an already-true flag, or
     * clearing an already-false one, is harmless.
     */
    public AtomicBoolean imageSelectShowing = new AtomicBoolean(false);

    /**
     * Claimed with compareAndSet in shouldOverrideUrlLoading so only one cookie refresh runs at a
     * time. It is released in onCookieRefreshed and onDestroy.
     */
    public final AtomicBoolean cookieRefreshing = new AtomicBoolean(false);

    /**
     * elapsedRealtime of the last successful cookie refresh. The value 0 means none yet, and root
     * redirects within 3000 ms after it are ignored.
     */
    public long lastCookieRefreshTime = 0;

    /**
     * Type requested by the page's uploadFile call, after image extensions are folded into jpg.
     */
    public String uploadFileType = null;

    /**
     * Taken from the fragment arguments. When fullscreenMode is true, most navigations open a new
     * WqbH5WebViewActivity instead of staying in this WebView.
     */
    public boolean showTitleBar = false;
    public boolean fullscreenMode = false;
    public boolean fromEhrHome = false;

    /**
     * WebView state captured in onPause while this instance lived. onViewCreated prefers it over
     * savedInstanceState when the view is rebuilt.
     */
    public Bundle savedWebState;

    /**
     * Whether currentUrl matches isPunchCardUrl. A change from false to true during navigation
     * triggers both config requests.
     */
    public boolean punchCardPage = false;

    /**
     * Defaults to true, so photos are saved to the album unless the server config code returns
     * "1". A failed config request keeps the current value.
     */
    public boolean saveAlbumEnabled = true;

    /**
     * Set only for a named-callback photo taken on a punch-card page while album saving is on.
     * saveCameraPhotoToGallery consumes it after a successful upload, and every failure path
     * resets it.
     */
    public boolean needSaveAttendPhoto = false;

    /**
     * Keeps requestAttendConfig from starting a second request while one is in progress.
     */
    public AtomicBoolean configRequesting = new AtomicBoolean(false);

    /**
     * JS function registered by the page to receive window focus changes as true or false. Nothing
     * is sent while it is empty.
     */
    public String windowFocusCallback = null;
    /**
     * 点击坐标
     */
    public float touchX = 0f;
    /**
     * Raw screen coordinates of the latest touch, recorded by the touch listener. showImageMenu
     * places its popup there.
     */
    public float touchY = 0f;

    /**
     * ================================================================================
     * 代码：位置辅助类回调相关代码，定位结果回调到H5页面
     * ================================================================================
     */
    public String locationCallbackName = null;
    /**
     * Invoked once with an error message and then cleared by runLocationErrorCallback, so each
     * request reports at most one error to it.
     */
    public String locationErrorCallbackName = null;

    public LinearLayout titleLayout = null;
    /**
     * Title text view, which is also the back button unless the page was opened from the EHR home.
     */
    public TextView titleTextView = null;

    /**
     * Starts the camera app so it writes a photo to takePictureUri, and decides where the result
     * goes. A failed capture answers any pending chooser with null. A pending chooser gets the raw
     * URI. With no JS callback the flow stops. Otherwise the photo is watermarked when
     * watermarkText is set, then uploaded, and the upload result is passed to
     * cameraCallbackMethod.
     */
    public final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @NonNull Uri input) {
            Intent intent = super.createIntent(context, input);
            // 相机前置调用补充参数
            if (useFrontCamera) {
                // These extras are added only when useFrontCamera was set before launch. Whether
                // they are honoured depends on the camera app that receives the intent.
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            return intent;
        }
    }, (result) -> {
        // Cleared first, so every return path below leaves the picker free for the next request.
        imageSelectShowing.compareAndSet(true, false);
        String logStr = "拍照返回..... result = " + result + ", mTakePictureUri = " + takePictureUri;
        Logger.debug("webview", logStr);

        // result is false when the camera reported no photo. The page's chooser still needs its
        // null answer before the shared fields are reset.
        if (!result || takePictureUri == null) {
            needSaveAttendPhoto = false;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
            watermarkText = null;
            return;
        }
        // A pending file chooser takes precedence over a named JS callback. The page receives the
        // URI as is, with no watermark and no native upload.
        if (filePathCallback != null) {
            needSaveAttendPhoto = false;
            String infoStr = "直接回调给H5页面. mTakePictureUri = " + takePictureUri;
            Logger.debug("webview", infoStr);
            filePathCallback.onReceiveValue(new Uri[]{takePictureUri});
            filePathCallback = null;
            watermarkText = null;
            return;
        }
        // With neither a chooser nor a JS callback there is nobody to deliver the photo to, so it
        // is left in the cache.
        if (TextUtils.isEmpty(cameraCallbackMethod)) {
            needSaveAttendPhoto = false;
            return;
        }
        // Converts the content URI back into a file path, because the decoding, watermarking and
        // upload steps all work on paths.
        String picPath = FileHelper.getPathFromUri(AppContextHolder.getInstance().getContext(), takePictureUri);
        if (TextUtils.isEmpty(picPath)) {
            needSaveAttendPhoto = false;
            showDialog("获取照片信息异常，请重新尝试.", true, null);
            return;
        }
        // 存在水印信息时，保存生成的图片
        if (!TextUtils.isEmpty(watermarkText)) {
            // A bad or empty JSON string yields an object of length 0. The watermark is then
            // skipped and the plain photo is uploaded.
            JSONObject jsonObject = JsonUtils.parseJsonSafely(watermarkText);
            if (jsonObject.length() > 0) {
                String username = jsonObject.optString("username");
                String quotes = jsonObject.optString("time");
                String address = jsonObject.optString("address");
                // Two-line stamp, for example username u1, time 08:30 and address Main St give "u1
                // 08:30" then "Main St" on the next line.
                String watermarkStr = username + " " + quotes + "\n" + address;
                File file = new File(picPath);
                // Rotated by the EXIF angle first, because BitmapFactory.decodeFile ignores EXIF
                // orientation. This way the tiled text lies on the picture as the user saw it.
                int rotateAngle = BitmapHelper.getExifRotation(file);
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                if (bitmap != null) {
                    bitmap = BitmapHelper.rotateBitmap(bitmap, rotateAngle);
                    bitmap = BitmapHelper.addTiledText(bitmap, watermarkStr, 100f, -30f);
                    Context context = AppContextHolder.getInstance().getContext();
                    // The millisecond timestamp keeps successive watermarked photos from
                    // overwriting one another in the cache directory. The JPEG is written at
                    // quality 70.
                    File picFile = new File(FileUtils.getCacheDir(context), "h5_water_pic" + System.currentTimeMillis() + ".jpg");
                    String savePath = ImageUtils.saveBitmapAsJpeg(picFile.getAbsolutePath(), bitmap, 70);
                    // When saving fails, picPath still points at the original photo, so the
                    // unwatermarked file is uploaded instead of nothing.
                    if (!TextUtils.isEmpty(savePath)) {
                        Logger.debug("webview", "保存水印图片成功. savePath = " + savePath);
                        picPath = savePath;
                    } else {
                        Logger.debug("webview", "保存水印图片失败，使用无水印图片提交.");
                        showToast("保存拍照图片失败.");
                    }
                } else {
                    // The image could not be decoded. The failure is reported to analytics and the
                    // original file is uploaded unchanged.
                    MobclickAgent.reportError(AppContextHolder.getInstance().getContext(), "[webview] 读取图片信息失败. picPath = " + picPath);
                    Logger.debug("webview", "读取图片信息失败. picPath = " + picPath);
                }
            }
        }
        logStr = "App端上传照片. picPath = " + picPath;
        Logger.debug("webview", logStr);
        // Copied into a final local so the upload listener below can capture it.
        String finalPicPath = picPath;
        FileUploader fileUploader = new FileUploader(AppContextHolder.getInstance().getContext(), new FileUploader.UploadListener() {
            @Override
            public void onFileUploadFailure(HttpError error, int position) {
                // The message falls back from getMsgStr to the status and then to toString, so the
                // failure dialog always has a reason to show.
                dismissLoading();
                needSaveAttendPhoto = false;
                Logger.debug("position = " + position);
                String msg = error.getMsgStr();
                if (TextUtils.isEmpty(msg)) {
                    msg = error.status;
                    if (TextUtils.isEmpty(msg)) {
                        msg = error.toString();
                    }
                }
                String errMsg = LocalizedStrings.getResourceText(R.string.wqb_image_upload_failure) + "\n" + msg;
                showDialog(errMsg, true, null);
            }

            @Override
            public void onFileUploadSuccess(UploadResult result) {
                dismissLoading();
                String fileId = result.fileId;
                String fileName = result.fileName;
                String filePath = result.savePath;

                // The album copy happens only after a successful upload, and only if
                // needSaveAttendPhoto was set when the camera was launched.
                saveCameraPhotoToGallery(finalPicPath);

                JSONObject jsonObject = new JSONObject();
                JsonUtils.putSafely(jsonObject, "fileId", fileId);
                JsonUtils.putSafely(jsonObject, "fileName", fileName);
                JsonUtils.putSafely(jsonObject, "path", filePath);
                // 值为文件ID,文件名称,文件存储路径
                callJs(cameraCallbackMethod + "(" + jsonObject.toString() + ")");
            }
        });
        // Loading is shown just before the upload starts. Both listener branches dismiss it before
        // doing anything else.
        showLoading();
        fileUploader.upload(picPath);
    });

    /**
     * Handles the result of a video capture. The boolean result is not read: a null takeVideoUri
     * ends with a null answer, otherwise the URI goes to the pending chooser. With no chooser the
     * URI is delivered nowhere.
     */
    public final ActivityResultLauncher<Uri> takeVideoLauncher = registerForActivityResult(new ActivityResultContracts.TakeVideo(), (result) -> {
        if (takeVideoUri == null) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
            return;
        }

        if (filePathCallback != null) {
            String infoStr = "[录像] 直接回调给H5页面. mTakeVideoUri = " + takeVideoUri;
            Logger.debug("webview", infoStr);

            filePathCallback.onReceiveValue(new Uri[]{takeVideoUri});
            filePathCallback = null;
        }
    });

    /**
     * Uses the WebView hit test for the long-pressed point. Only an image hit shows the save menu
     * and consumes the long click; any other hit returns false so the WebView handles it normally.
     */
    private boolean onLongClickImage(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return false;
        }
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            String picUrl = result.getExtra();
            Logger.debug("[长按] 图片类型. picUrl = " + picUrl);
            showImageMenu(v, picUrl);
            return true;
        }
        return false;
    }

    /**
     * 代码：Cookie结果回调
     */
    private void onWebCookieResult(WebArgKeys.WebLoadType loadType, boolean result) {
        Logger.debug("[web cookie] result = " + result + ", mEntryUrl = " + entryUrl);
        WebView view = this.webView;
        if (view != null && !TextUtils.isEmpty(entryUrl)) {
            if (WebArgKeys.WebLoadType.DATA == loadType) {
                view.loadDataWithBaseURL(AppUrls.baseUrl, entryUrl,
                        "text/html", "utf-8", null);
                return;
            }
            // 增加请求头信息
            Map<String, String> header = new HashMap<>();
            header.put("vwork", "vwork");
            view.loadUrl(entryUrl, header);
        }
    }

    /**
     * Sends the message, wrapped in single quotes as the argument, to the page's error function.
     * It then clears the name so a later stray error is not delivered to it.
     */
    private void runLocationErrorCallback(String errorMsg) {
        callJs(this.locationErrorCallbackName + "('" + errorMsg + "')");
        this.locationErrorCallbackName = null;
    }

    @Override
    public int getScanSpan() {
        return 0;
    }

    @Override
    public void onPermissionDenied() {
        notifyLocationError("您拒绝了定位授权，打卡功能将无法使用，请对应开启定位授权。");
    }

    /**
     * Returns true after stepping back in WebView history, so the host should not close the
     * screen. It returns false when there is no history, leaving back handling to the host.
     */
    public boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionRequestConfirmed() {
        notifyLocationError("您拒绝开启定位服务开关，打卡功能将无法使用。");
    }

    /**
     * Does nothing when the page gave no error callback. Otherwise the call is posted through
     * runDelayed with no delay, and callJs then adds its own 50 ms delay.
     */
    public final void notifyLocationError(String msg) {
        if (!TextUtils.isEmpty(this.locationErrorCallbackName)) {
            runDelayed(() -> WqbH5WebViewFragment.this.runLocationErrorCallback(msg), 0L);
        }
    }

    /**
     * 代码：请求获取考勤配置，判断是否启用Minimalism
     */
    public final void requestAttendConfig() {
        if (configRequesting.get()) {
            Logger.debug("正在请求考勤配置信息.....");
            return;
        }
        configRequesting.set(true);
        AttendConfigRequest request = new AttendConfigRequest(requireContext(), new ResultHandler() {
            @Override
            public void onResult(@Nullable AttendKqInit attendKqInit) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                configRequesting.set(false);
                if (attendKqInit != null) {
                    return;
                }
                AttendanceStore.Companion companion = AttendanceStore.Companion;
                long kqInitTime = companion.getKqInitTime();
                long nowSec = System.currentTimeMillis() / 1000;
                // Both times are in seconds, and abs also accepts a stored time slightly ahead of
                // now. For example, stored 1,000,000 and now 1,500,000 give 500,000, which is
                // below 604,800, so the check passes.
                long diff = Math.abs(nowSec - kqInitTime);
                boolean enable = diff < 604800L;
                if (!enable) {
                    return;
                }
                //请求成功后执行相应业务逻辑
                String kqInitStr = companion.getKqInit();
                AttendKqInit kqInitBean = GsonUtils.fromJson(kqInitStr, AttendKqInit.class);
                String minimalism = kqInitBean.getMinimalism();
                boolean isOpen = "1".equals(minimalism);
                String accessToken = kqInitBean.getAccessToken();
                boolean isNullAccess = TextUtils.isEmpty(accessToken);
                String minimalismHost = kqInitBean.getMinimalismHost();
                boolean isNullHost = TextUtils.isEmpty(minimalismHost);
                if (isOpen && !isNullAccess && !isNullHost) {
                    String msg = LocalizedStrings.getResourceString(R.string.work_attend_fail_minimalism_txt, "mob_msg_0021");
                    showDialog(msg, false, new DialogActionListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            // do nothing
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The new activity is started before this one finishes, so the
                            // minimalism screen replaces the browser instead of stacking on top of
                            // it.
                            Intent intent = new Intent(requireActivity(), AttendMinimalismActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    });
                }
            }
        });
        request.execute();
    }

    /**
     * 代码：请求获取H5考勤拍照是否保存到相册的配置
     */
    public final void requestPhotoSaveConfig() {
        String code = "kq_daka_photo_not_save";
        AttendanceStore.Companion companion = AttendanceStore.Companion;
        companion.requestByCode(code, new ResultCallback<String>() {
            @Override
            public void onError(@NonNull Object o) {
                Logger.warn("获取H5考勤拍照相册保存配置失败，保持默认保存策略. desc = " + o);
            }

            @Override
            public void onSuccess(@Nullable String result) {
                saveAlbumEnabled = !"1".equals(result);
                String str = saveAlbumEnabled ? "需要" : "不需要";
                String msg = "H5考勤拍照打卡时，照片是否需要保存到相册: " + str;
                Logger.debug(msg);
            }
        });
    }

    /**
     * 代码：考勤H5相机拍照后的图片保存操作
     */
    public final void saveCameraPhotoToGallery(String picPath) {
        if (!needSaveAttendPhoto || TextUtils.isEmpty(picPath)) {
            return;
        }
        needSaveAttendPhoto = false;
        try {
            AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
            String rootId = sessionManager.getRootId();
            boolean isHnzhc = "hnzhc".equals(rootId);
            boolean isAhmh = "ahmh".equals(rootId);
            if (isHnzhc || isAhmh) {
                return;
            }
            Logger.debug("H5考勤拍照-考勤照片-保存外部公共目录：" + ImageUtils.saveToPictures(AppContextHolder.getInstance().getContext(), picPath));
        } catch (Exception e) {
            Logger.warn("H5考勤照片保存到相册出错.", e);
        }
    }

    @Override
    public void onRestoreViewState(Bundle restoreState) {
        Logger.debug("restoreState", "[web] onRsRestoreState.");
        super.onRestoreViewState(restoreState);
        // 恢复拍照/录像相关的界面数据
        cameraCallbackMethod = restoreState.getString("mCameraCallbackMethod");
        takePictureUri = restoreState.getParcelable("mTakePictureUri");
        takeVideoUri = restoreState.getParcelable("mTakeVideoUri");
    }

    /**
     * 下载文件信息对话框
     */
    public final void showFileDownloadDialog(String downloadUrl, String fileName) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (fileDownloadDialog.isVisible()) {
            Logger.debug("mFileDownloadDialogFragment.isVisible() = " + fileDownloadDialog.isVisible());
            return;
        }

        fileDownloadDialog.setFileInfo(downloadUrl, fileName);
        fileDownloadDialog.show(getFragmentManager(), "fileDownloadDialogFragment");
    }

    /**
     * Called by the WebView download listener. blob: URLs can only be read inside the page, so
     * they go to downloadBlobUrl. For other URLs the file name is taken from the
     * Content-Disposition header and the download dialog is shown.
     */
    private void onDownloadStart(final String downUrl, String userAgent, String contentDisposition, final String mimeType, long contentLength) {
        Logger.debug("url = " + downUrl + ", userAgent = " + userAgent + ", contentDisposition = " + contentDisposition + ", mimeType = " + mimeType +
                ", contentLength = " + contentLength);
        if (downUrl.indexOf("blob:http") == 0) {
            downloadBlobUrl(downUrl, mimeType);
            return;
        }
        // Example: "attachment; filename=\"a.pdf\"" splits on ';'. The part " filename=\"a.pdf\""
        // trims to the key filename, and its value "\"a.pdf\"" becomes a.pdf. When no filename
        // part exists, the name stays null.
        String[] temp = contentDisposition.split(";");
        String fileNameStr = null;
        for (String t : temp) {
            if (t.contains("=")) {
                String[] key = t.split("=");
                if ("filename".equals(key[0].trim())) {
                    fileNameStr = key[1];
                    // The quotes are removed by cutting off the first and last characters, which
                    // expects the value to be quoted at both ends.
                    if (fileNameStr.contains("\"")) {
                        fileNameStr = fileNameStr.substring(1, fileNameStr.length() - 1);
                    }
                    break;
                }
            }
        }
        // 显示是否开始下载的对话框
        showFileDownloadDialog(downUrl, fileNameStr);
    }

    @Override
    public void onSaveViewState(Bundle outState) {
        Logger.debug("restoreState", "[web] onRsSaveState.");
        super.onSaveViewState(outState);
        WebView view = this.webView;
        if (view != null) {
            view.saveState(outState);
        }
        // 保存拍照/录像相关的界面数据
        outState.putString("mCameraCallbackMethod", cameraCallbackMethod);
        outState.putParcelable("mTakePictureUri", takePictureUri);
        outState.putParcelable("mTakeVideoUri", takeVideoUri);
    }

    /**
     * Injects script that fetches the blob with XMLHttpRequest inside the page and reads it as a
     * data URL. The script hands the data URL and the MIME type to vwork.base64ToFile, which uses
     * the MIME type to pick a file extension.
     */
    public final void downloadBlobUrl(String url, String mimeType) {
        if (url.startsWith("blob")) {
            callJs("  var request = new XMLHttpRequest();        request.open('GET', '" + url
                    + "', true);        request.responseType = 'blob';        request.onload = function (e) {            if (this.status === 200) {                var blobFile = this.response;                var reader = new FileReader();                reader.readAsDataURL(blobFile);                reader.onloadend = function() {                var base64data = reader.result;                vwork.base64ToFile(base64data,'"
                    + mimeType + "');                }             }        };        request.send();");
        }
    }

    public final void shareFile(String url, String fileName) {
        downloadFile(url, fileName, new ResultCallback<String>() {
            @Override
            public void onError(@NonNull Object o) {
                runDelayed(() -> {
                    dismissLoading();
                    String desc = o.toString();
                    // Uses getMsgStr for an HttpError and toString for any other error object.
                    String msg = o instanceof HttpError ? ((HttpError) o).getMsgStr() : desc;
                    showDialog(msg, true, null);
                }, 0L);
            }

            @Override
            public void onSuccess(@Nullable String path) {
                runDelayed(() -> {
                    dismissLoading();
                    String mimeType = FileHelper.getMimeType(path);
                    if ("*/*".equals(mimeType)) {
                        showToast(LocalizedStrings.translateValue("暂不支持分享此文件类型"));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(mimeType);
                    intent.putExtra(Intent.EXTRA_STREAM, FileHelper.getUriForPath(getContext(), path));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, LocalizedStrings.translateValue("分享文件")));
                }, 0L);
            }
        });
    }

    /**
     * An empty URL returns without calling the callback at all. Without a file name, the download
     * directory itself is passed as the target path. Loading is shown here and dismissed in both
     * result branches before the caller's callback runs.
     */
    public final void downloadFile(String url, String fileName, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        runDelayed(() -> showLoading(), 0L);
        File file = TextUtils.isEmpty(fileName) ? FileUtils.getDownloadDir(getContext()) : new File(FileUtils.getDownloadDir(getContext()), fileName);
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        HttpHelper.download(getContext(), builder, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onError(HttpError error) {
                runDelayed(() -> dismissLoading(), 0L);
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onProgress(long current, long total, String path) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String path) {
                runDelayed(() -> dismissLoading(), 0L);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebSettings() {
        WebSettings settings = webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // A null default agent becomes an empty string, so the result is a space followed by the
        // app agent.
        String userAgent = (userAgentString == null ? "" : userAgentString) + " " + UserAgentUtils.getAppUserAgent();
        settings.setUserAgentString(userAgent);
        Logger.debug("userAgentString = " + userAgent);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Must run before the first load. The bridge name vwork is the same name the blob script
     * calls. The touch listener returns false, so it only records coordinates and never consumes
     * the event.
     */
    public final void bindWebViewListeners() {
        webView.setWebViewClient(new BrowserViewClient());
        webView.setWebChromeClient(new BrowserChromeClient());
        webView.addJavascriptInterface(new JsBridge(), "vwork");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                touchX = event.getRawX();
                touchY = event.getRawY();
                return false;
            }
        });
        webView.setOnLongClickListener(view -> onLongClickImage(view));
    }

    /**
     * Substring match on three page paths, so extra query or hash text after them still matches.
     * Null or empty input returns false.
     */
    public final boolean isPunchCardUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("/kq/mobile/index.html#/attendance/punchCard")
                || url.contains("/kq/regular/mobile/index.html#/attendance/punchCard")
                || url.contains("/DorlevikPlatform/jsp/kqUni/punchCard/punchCard.jsp");
    }

    /**
     * Shows a focusable popup with one save action at the last raw touch point. With
     * Gravity.NO_GRAVITY, touchX and touchY act as screen offsets.
     */
    public final void showImageMenu(View v, String picUrl) {
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View contentView = inflater.inflate(R.layout.h5_image_type_menu_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView saveImage = (TextView) contentView.findViewById(R.id.h5_image_type_menu_save_tv);
        saveImage.setText(LocalizedStrings.translateValue("保存图片"));
        saveImage.setOnClickListener((view) -> {
            onSaveImageClicked(picUrl, popupWindow, view);
        });
        Drawable drawable = ContextCompat.getDrawable(v.getContext(), R.drawable.shape_rectangle_white_bg);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setElevation(10f);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (int) touchX, (int) touchY);
    }

    /**
     * Downloads the image into the download directory with no name given, lets ImageSaveCallback
     * handle the result, and closes the popup at once.
     */
    private void onSaveImageClicked(String picUrl, PopupWindow popupWindow, View view) {
        downloadFile(picUrl, null, new ImageSaveCallback(this));
        popupWindow.dismiss();
    }

    /**
     * pair.first carries the granted flag. On refusal, the chooser gets null and the camera fields
     * are cleared. With neither a JS callback nor a chooser, the flow stops. Otherwise a fresh
     * cache file URI is created, the fields read by takePictureLauncher are set, and the camera
     * starts.
     */
    private void onCameraPermissionResult(ValueCallback<Uri[]> callback, String callbackMethod, boolean frontCamera, Pair pair) {
        boolean granted = (Boolean) pair.first;
        if (!granted) {
            imageSelectShowing.compareAndSet(true, false);
            showDialog("您已拒绝授予摄像头拍照权限", true, null);
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            filePathCallback = null;
            watermarkText = null;
            return;
        }
        if (TextUtils.isEmpty(callbackMethod) && callback == null) {
            imageSelectShowing.compareAndSet(true, false);
            filePathCallback = null;
            watermarkText = null;
            return;
        }
        Context context = AppContextHolder.getInstance().getContext();
        File cameraFile = new File(FileUtils.getCacheDir(context), "h5_pic" + System.currentTimeMillis() + ".jpg");
        takePictureUri = FileHelper.getFileUri(context, cameraFile);
        String logStr = "调用相机拍照. picFile = " + cameraFile.getAbsolutePath() + ", useFrontCamera = " + frontCamera;
        Logger.debug("webview", logStr);
        cameraCallbackMethod = callbackMethod;
        // Example: a named callback on a punch-card page with saveAlbumEnabled true sets this to
        // true. A chooser request has a null callbackMethod and always sets it to false.
        needSaveAttendPhoto = !TextUtils.isEmpty(callbackMethod) && punchCardPage && saveAlbumEnabled;
        // Assigned before launch because createIntent reads it while building the camera intent.
        this.useFrontCamera = frontCamera;
        takePictureLauncher.launch(takePictureUri);
    }

    /**
     * Video is only captured for a page chooser. A null callback therefore clears the field and
     * returns without launching the camera.
     */
    private void onVideoPermissionResult(ValueCallback<Uri[]> callback, Pair pair) {
        if (!(Boolean) pair.first) {
            showDialog("您已拒绝授予摄像头录像权限", true, null);
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            filePathCallback = null;
            return;
        }
        if (callback == null) {
            filePathCallback = null;
            return;
        }
        Context context = AppContextHolder.getInstance().getContext();
        File videoFile = new File(FileUtils.getCacheDir(context), "h5_video" + System.currentTimeMillis() + ".mp4");
        takeVideoUri = FileHelper.getFileUri(context, videoFile);
        Logger.debug("webview", "调用相机录像. videoFile = " + videoFile.getAbsolutePath());
        takeVideoLauncher.launch(takeVideoUri);
    }

    /**
     * Capture requested by a page chooser: rear camera, no JS callback, with the result going
     * straight back to the chooser.
     */
    public final void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        startTakePicture(null, filePathCallback, false);
    }

    /**
     * Photo for a named JS callback taken with the front camera. Any watermark must already be in
     * watermarkText, as set by requestOpenCamera.
     */
    public final void openCameraWithWatermark(String callbackMethod) {
        startTakePicture(callbackMethod, null, true);
    }

    /**
     * Resets the album flag and marks the picker busy before asking for CAMERA. The permission
     * result then decides whether the camera starts.
     */
    public final void startTakePicture(String callbackMethod, ValueCallback<Uri[]> callback, boolean frontCamera) {
        needSaveAttendPhoto = false;
        imageSelectShowing.compareAndSet(false, true);
        AppBootstrap.getInstance().requestPermission(this, Manifest.permission.CAMERA,
                pair -> onCameraPermissionResult(callback, callbackMethod, frontCamera, pair));
    }

    public final void startTakeVideo(ValueCallback<Uri[]> callback) {
        AppBootstrap.getInstance().requestPermission(this, Manifest.permission.CAMERA,
                pair -> onVideoPermissionResult(callback, pair));
    }

    /**
     * Wraps one path in a list for uploadFiles.
     */
    public final void uploadSingleFile(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        uploadFiles(list);
    }

    /**
     * FilesUploadListener receives this fragment and the list to report per-file results. The
     * current extraHeaders, including any wid, are sent with the files.
     */
    public final void uploadFiles(ArrayList<String> list) {
        Context context = AppContextHolder.getInstance().getContext();
        FileUploader fileUploader = new FileUploader(context, new FilesUploadListener(this, list));
        showLoading();
        fileUploader.uploadFiles(list, extraHeaders);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, boolean hasPermission) {
        super.onRequestPermissionResult(requestCode, hasPermission);
        if (requestCode == 2003) {
            try {
                Logger.debug("页面请求的权限结果： $hasPermission");
                if (permissionRequest == null) {
                    return;
                }
                if (hasPermission) {
                    Logger.debug("页面请求的权限，已授予.....");
                    PermissionRequest request = permissionRequest;
                    request.grant(request.getResources());
                } else {
                    Logger.debug("页面请求的权限，已拒绝.....");
                    permissionRequest.deny();
                }
            } catch (Exception e) {
                String errMsg = "[webview] 页面权限请求结果回调异常.";
                Logger.error(errMsg, e);
            }
        }
    }

    /**
     * Sets a static callback on CameraNewActivity before starting it, so the capture result
     * arrives through that callback. camera_type 257 reads the image path and 258 the video path;
     * any other value leaves the path empty and nothing is uploaded. Videos, and photos without a
     * watermark, upload as is. A watermarked photo is stamped, saved to cache, and uploaded,
     * falling back to the original file if saving fails.
     */
    public final void takePhotoOrVideoAndUpload(String watermark) {
        Intent intent = new Intent(getContext(), CameraNewActivity.class);
        CameraNewActivity.mCallBack = new ResultCallback<Intent>() {
            // The four helpers are identical: each shows loading and uploads one path. They differ
            // only in which branch below calls them.
            private void uploadPhotoFile(String path) {
                showLoading();
                uploadSingleFile(path);
            }

            private void uploadCapturedVideo(String path) {
                showLoading();
                uploadSingleFile(path);
            }

            private void uploadVideoOnly(String path) {
                showLoading();
                uploadSingleFile(path);
            }

            private void uploadPhotoRaw(String path) {
                showLoading();
                uploadSingleFile(path);
            }

            @Override
            public void onError(Object o) {
            }

            @Override
            public void onSuccess(Intent data) {
                // A result that arrives after this fragment has left its activity is dropped,
                // since getContext would then be null.
                if (!isAdded()) {
                    String desc = "[takePhotoOrVideoAndUpload] 当前浏览器页面已被移除(退出)...";
                    Logger.debug("webview", desc);
                    return;
                }

                if (null == data) {
                    String desc = "[takePhotoOrVideoAndUpload] 无法获取照片或视频结果回调.";
                    Logger.debug("webview", desc);
                    return;
                }
                int cameraType = data.getIntExtra("camera_type", 0);
                String filePath = null;
                if (257 == cameraType) {
                    filePath = data.getStringExtra("camera_image_path");
                } else if (258 == cameraType) {
                    filePath = data.getStringExtra("camera_video_path");
                }
                if (TextUtils.isEmpty(filePath)) {
                    Logger.debug("webview", "[takePhotoOrVideoAndUpload] 解析照片或视频结果异常.");
                    return;
                }
                if (TextUtils.isEmpty(watermark)) {
                    String path = filePath;
                    runDelayed(() -> uploadPhotoFile(path), 0L);
                    return;
                }
                if (258 == cameraType) {
                    Logger.debug("webview", "[takePhotoOrVideoAndUpload] 视频无法添加水印，直接上传.");
                    String path = filePath;
                    runDelayed(() -> uploadCapturedVideo(path), 0L);
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    Logger.debug("webview", "[takePhotoOrVideoAndUpload] 拍照图片生成Bitmap异常.");
                    String path = filePath;
                    runDelayed(() -> uploadPhotoRaw(path), 0L);
                    return;
                }
                bitmap = BitmapHelper.addWatermark(bitmap, watermark);
                // The file name is the local time to the second in yyyyMMdd_HHmmss form plus .jpg,
                // saved in the cache directory at quality 70.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String timeStr = timeFormat.format(new Date());
                String picName = timeStr + ".jpg";
                Context context = getContext();
                File cacheDir = FileUtils.getCacheDir(context);
                File picFile = new File(cacheDir, picName);
                String savePath = ImageUtils.saveBitmapAsJpeg(picFile.getAbsolutePath(), bitmap, 70);
                if (TextUtils.isEmpty(savePath)) {
                    String desc = "[takePhotoOrVideoAndUpload] 保存水印图片异常，使用无水印图片提交";
                    Logger.debug("webview", desc);
                    showToast("保存拍照图片异常.");
                } else {
                    String desc = "[takePhotoOrVideoAndUpload] 保存水印图片成功. path = " + savePath;
                    Logger.debug("webview", desc);
                    filePath = savePath;
                }
                String path = filePath;
                runDelayed(() -> uploadVideoOnly(path), 0L);
            }
        };
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wqb_h5_webview_activity, null);
    }

    @Override
    public void onDestroy() {
        cookieRefreshing.set(false);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * 代码：监听定位成功回调
     */
    @Override
    public void onLocationChange(BDLocation location) {
        super.onLocationChange(location);
        if (location != null && (Double.MIN_VALUE == getLatitude() || Double.MIN_VALUE == getLongitude())) {
            notifyLocationError("定位失败，请确认您的定位开关是否已打开，并赋予APP定位权限，然后尝试重新请求定位(" + getLocType() + ", " + location.getLocTypeDescription() + ")");
            return;
        }
        if (location == null) {
            notifyLocationError("您的设备网络连接不通，无法获取定位，请开启网络连接，并需要能正常访问网络。");
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String addressStr = location.getAddrStr();

            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                JsonUtils.putSafely(obj, "latitude", latitude);
                JsonUtils.putSafely(obj, "longitude", longitude);
                JsonUtils.putSafely(obj, "address", addressStr);
                JsonUtils.putSafely(obj, "accuracy", location.getRadius());
                JsonUtils.putSafely(obj, "country", location.getCountry());
                JsonUtils.putSafely(obj, "province", location.getProvince());
                JsonUtils.putSafely(obj, "city", location.getCity());
                JsonUtils.putSafely(obj, "district", location.getDistrict());
                JsonUtils.putSafely(obj, "street", location.getStreet());
                JsonUtils.putSafely(obj, "adcode", location.getAdCode());
                JsonUtils.putSafely(obj, "town", location.getTown());
                JsonUtils.putSafely(obj, "mockGpsProbability", this.getMockGpsProbability());
                JsonUtils.putSafely(obj, "locType", location.getLocType());
                JsonUtils.putSafely(obj, "locTypeDescription", location.getLocTypeDescription());
                JsonUtils.putSafely(obj, "locationID", location.getLocationID());
                array.put(obj);
            } catch (Exception e) {
                Logger.info("LBS", "onLocationChange. 拼接H5回调定位信息异常.", e);
            }
            // An empty address is only logged; the fix is still sent to the page below.
            if (TextUtils.isEmpty(addressStr)) {
                String logStr = "检索更多位置信息后返回的地址信息：" + addressStr;
                Logger.debug("LBS", "onLocationChange. " + logStr);
            }

            String retStr = locationCallbackName + "(" + array.toString() + ")";
            callJs(retStr);
        }
    }

    /**
     * Finishes the host activity directly, without stepping back through WebView history.
     */
    private void onBackClicked(View v) {
        getActivity().finish();
    }

    /**
     * ================================================================================
     * 代码：选择/拍照/录像相关的回调处理代码
     * ================================================================================
     */
    private void onFilePickCancelled() {
        imageSelectShowing.compareAndSet(true, false);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void onFileSelectResult(ResultPair result) {
        imageSelectShowing.compareAndSet(true, false);
        if (result == null) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        Logger.debug("resultCode = " + result.getFirst());
        @SuppressWarnings("unchecked")
        List<FileItem> files = (List<FileItem>) result.getSecond();
        if (files.isEmpty()) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        if (filePathCallback == null) {
            ArrayList<String> list = new ArrayList<String>();
            for (FileItem item : files) {
                list.add(item.getPath());
            }
            showLoading();
            uploadFiles(list);
            return;
        }
        Uri[] uris = new Uri[files.size()];
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i).getPath();
            File imageFile = new File(path);
            uris[i] = Uri.fromFile(imageFile);
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Forwards the focus state to the function registered through
     * registerWindowFocusChangeListener, for example cb(true) or cb(false).
     */
    private void onWindowFocusChanged(boolean hasFocus) {
        String log = "[Floating] windowFocusChange = " + hasFocus;
        Logger.debug(log);
        if (!TextUtils.isEmpty(windowFocusCallback)) {
            callJs(windowFocusCallback + "(" + hasFocus + ")");
        }
    }


    /**
     * Controls navigation and logs load failures for the embedded page. Cookie expiry, special
     * schemes and fullscreen-mode links are handled in shouldOverrideUrlLoading.
     */
    public class BrowserViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("页面(url)开始加载");
            LocaleManager localeManager = LocaleManager.Companion.getInstance();
            boolean isFirstTime = localeManager.consumeFirstLaunchFlag();
            if (isFirstTime) {
                return;
            }
            String langStr = localeManager.getStoredLocale();
            Logger.debug("设置 localStorage_i18n_lang = " + langStr);
            callJs("window.localStorage.setItem('platform_i18n_enable','1');");
            callJs("window.localStorage.setItem('platform_i18n_lang_value','" + langStr + "');");
            webView.reload();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            String failingUrl = request.getUrl().toString();
            String desc = "errorCode = " + error.getErrorCode() + ", errorMessage = " + error.getDescription().toString() + ", failingUrl = " + failingUrl;
            Logger.debug("webview error", desc);
            super.onReceivedError(view, request, error);
            if (isPunchCardUrl(currentUrl)) {
                requestAttendConfig();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            String url = request != null ? String.valueOf(request.getUrl()) : "null";
            String method = request != null ? request.getMethod() : "null";
            int statusCode = errorResponse != null ? errorResponse.getStatusCode() : -1;
            String reasonPhrase = errorResponse != null ? errorResponse.getReasonPhrase() : "null";
            String mimeType = errorResponse != null ? errorResponse.getMimeType() : "null";
            String header = errorResponse != null ? String.valueOf(errorResponse.getResponseHeaders()) : "null";
            Logger.debug("webview error", "onReceivedHttpError:\n" +
                    "  url = " + url + "\n" +
                    "  method = " + method + "\n" +
                    "  statusCode = " + statusCode + "\n" +
                    "  reasonPhrase = " + reasonPhrase + "\n" +
                    "  mimeType = " + mimeType + "\n" +
                    "  responseHeaders = " + header);
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String desc = "sslError = " + error;
            Logger.debug("webview error", desc);
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String requestInfo = "[shouldInterceptRequest] method = " + request.getMethod() + ", url = " + request.getUrl() + ", requestHeaders = " + request.getRequestHeaders().toString();
            Logger.debug(requestInfo);
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 解码URL，esign.cn 链接保持原样
            String nUrlStr = url != null && url.contains("esign.cn") ? url : URLDecoder.decode(url);
            Logger.debug("shouldOverrideUrlLoading. url = " + url + ", nUrlStr = " + nUrlStr);
            // A redirect to the platform root or index means the session cookie has expired. The
            // redirect is swallowed if a refresh succeeded under 3000 ms ago or one is still
            // running. For example, last refresh at 50,000 and now 51,200 gives 1,200, so the
            // redirect is ignored.
            if (nUrlStr.equals(AppUrls.baseUrl + "/DorlevikPlatform") || nUrlStr.equals(AppUrls.baseUrl + "/DorlevikPlatform/") || nUrlStr.equals(AppUrls.baseUrl + "/DorlevikPlatform/index")) {
                long elapsedSinceLastRefresh = SystemClock.elapsedRealtime() - lastCookieRefreshTime;
                boolean justRefreshed = lastCookieRefreshTime > 0 && elapsedSinceLastRefresh < 3000;
                // compareAndSet tests and claims the flag in one step, so two redirects cannot
                // both start a refresh.
                if (justRefreshed || !cookieRefreshing.compareAndSet(false, true)) {
                    String infoStr = "[shouldOverrideUrlLoading] cookie 正在刷新或刚刷新完成，忽略重复跳转. elapsedSinceLastRefresh = " + elapsedSinceLastRefresh;
                    Logger.debug(infoStr);
                    return true;
                }
                // The entry URL is captured rather than the redirect target, so after the refresh
                // the user returns to the page that was first opened.
                String reloadUrl = entryUrl;
                Logger.debug("[shouldOverrideUrlLoading] cookie 失效，立即刷新cookie.");
                Logger.debug("[shouldOverrideUrlLoading] reloadUrl = " + reloadUrl + ", currentUrl = " + currentUrl + ", view.getUrl() = " + view.getUrl());
                view.stopLoading();
                showLoading();
                cookieHelper.resetAndSubscribe((result) -> onCookieRefreshed(reloadUrl, result));
                return true;
            }

            // The last phone-number match is taken as the number, and everything after its last
            // occurrence as the message. For example, sms:12345?body=hi gives number 12345 and
            // body ?body=hi. With no match the number is empty and so is the body.
            if (nUrlStr.startsWith("sms:")) {
                try {
                    Pattern p = Patterns.PHONE;
                    Matcher matcher = p.matcher(nUrlStr);

                    String telStr = "";
                    while (matcher.find()) {
                        telStr = matcher.group();
                    }

                    String contentStr = "";
                    int index = nUrlStr.lastIndexOf(telStr);
                    if (index > 0) {
                        contentStr = nUrlStr.substring(index + telStr.length());
                    }
                    String desc = "shouldOverrideUrlLoading. phone = " + telStr + ", contentStr = " + contentStr;
                    Logger.debug(desc);
                    DateFormatter.sendSms(getActivity(), telStr, contentStr);
                } catch (Exception e) {
                    Logger.warn("发送短信异常", e);
                }
                return true;
            } else if (nUrlStr.startsWith("tel:")) {
                String telStr = nUrlStr;
                if (nUrlStr.contains("//")) {
                    telStr = nUrlStr.replace("//", "");
                }
                DateFormatter.callPhone(getActivity(), telStr);
                return true;
            } else if (nUrlStr.startsWith("alipays:") || nUrlStr.startsWith("alipay")) {// 唤醒打开支付宝
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.debug("唤醒打开支付宝异常.", e);
                    return false;
                }
            }

            // 地址中含有两个"?"时使用未解码的原地址
            String nextUrl = url;
            int startIndex = nUrlStr.indexOf("?");
            if (startIndex > 0) {
                String temp = nUrlStr.substring(startIndex + 1);
                int next = temp.indexOf("?");
                if (next > -1) {
                    String desc = "shouldOverrideUrlLoading. temp = " + temp + ", secondIndex = " + next;
                    Logger.debug(desc);

                    String logStr = "shouldOverrideUrlLoading. (new)nUrlStr = " + url;
                    Logger.debug(logStr);
                } else {
                    nextUrl = nUrlStr;
                }
            } else {
                nextUrl = nUrlStr;
            }
            // In normal mode every remaining link loads in this WebView and currentUrl follows it.
            // Entering a punch-card page from another page fetches both attendance configs.
            if (!fullscreenMode) {
                currentUrl = nextUrl;
                boolean lastPage = punchCardPage;
                punchCardPage = isPunchCardUrl(currentUrl);
                if (!lastPage && punchCardPage) {
                    requestAttendConfig();
                    requestPhotoSaveConfig();
                }
                Logger.debug("shouldOverrideUrlLoading. WebView继续页面跳转：" + currentUrl);
                return false;
            } else {
                // In fullscreen mode only the single-sign-on authorize step from the home entry
                // stays here. Every other link opens a new browser activity that carries the title
                // bar setting.
                if (fromEhrHome && nextUrl.contains("sso/oauth2/authorize")) {
                    currentUrl = nextUrl;
                    Logger.debug("shouldOverrideUrlLoading. WebView继续页面跳转2：" + currentUrl);
                    return false;
                }
                Intent intent = new Intent(getActivity(), WqbH5WebViewActivity.class);
                intent.putExtra(WebArgKeys.URL, nextUrl);
                intent.putExtra(WebArgKeys.SHOW_TITLE_BAR, showTitleBar);
                startActivity(intent);
                return true;
            }
        }

        /**
         * Always releases the guard and dismisses loading. Only a successful refresh stamps
         * lastCookieRefreshTime and schedules the reload. The reload is posted to the view's queue
         * because the fragment may destroy the view in the meantime.
         */
        private void onCookieRefreshed(String reloadUrl, boolean result) {
            Logger.debug("[shouldOverrideUrlLoading] cookie 刷新完成，result = " + result);
            cookieRefreshing.set(false);
            dismissLoading();
            if (!result) {
                Logger.warn("[shouldOverrideUrlLoading] cookie 刷新失败，不重新加载页面.");
                return;
            }
            lastCookieRefreshTime = SystemClock.elapsedRealtime();
            WebView view = webView;
            if (view != null && !TextUtils.isEmpty(reloadUrl)) {
                view.post(() -> reloadUrl(view, reloadUrl));
            }
        }

        /**
         * Skips the reload if the fragment has destroyed or replaced the WebView since the reload
         * was posted.
         */
        private void reloadUrl(WebView view, String reloadUrl) {
            if (webView != view) {
                return;
            }
            Logger.debug("[shouldOverrideUrlLoading] 重新加载入口页面：" + reloadUrl);
            view.loadUrl(reloadUrl);
        }
    }

    /**
     * 代码：WebView中JS事件处理类
     */
    public class JsBridge implements Serializable {
        @JavascriptInterface
        public void launchPersonInfo(String id) {
            Logger.debug("JSImpl", "launchPersonInfo. userId = " + id);
            runDelayed(() -> {
                AppContextHolder instance = AppContextHolder.getInstance();
                Context context = instance.getContext();
                ContactItem item = new ContactItem();
                item.userId = id;
                Intent intent = new Intent(context, ContactDetailActivity.class);
                intent.putExtra(IntentKeys.EXTRA, item);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }, 0L);
        }

        @JavascriptInterface
        public void uploadFile(String type) {
            Logger.debug("JSImpl", "uploadFile. type = " + type);
            uploadFileType = type;
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("jpg") || type.equals("gif") || type.equals("png")
                        || type.equals("jpeg") || type.equals("bmp")) {
                    uploadFileType = "jpg";
                }
            }
            if ("all".equals(uploadFileType) || uploadFileType.contains("jpg")) {
                uploadImage();
            } else {
                showDialog(LocalizedStrings.getResourceString(R.string.work_webview_upload_file_type_restrictions, "mob_msg_0053"), true, null);
            }
        }

        @JavascriptInterface
        public void requestMobileInfo(String callback) {
            Logger.debug("JSImpl", "requestMobileInfo = " + callback);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            JSONObject jsonObject = new JSONObject();

            String[] wifiInfo = ScreenUtils.getWifiInfo();
            JsonUtils.putSafely(jsonObject, "wifiMac", wifiInfo[0]);
            JsonUtils.putSafely(jsonObject, "wifiSSID", wifiInfo[1]);

            String ip = ScreenUtils.getIpAddress();
            if (TextUtils.isEmpty(ip)) {
                ip = "";
            }
            JsonUtils.putSafely(jsonObject, "IPAddress", ip);

            String version = ScreenUtils.getAppVersion(AppContextHolder.getInstance().getContext());
            JsonUtils.putSafely(jsonObject, "app_version", version);

            String imei = AppSessionManager.Companion.getInstance().getClientId();
            JsonUtils.putSafely(jsonObject, "imei", imei);

            Logger.debug("JSImpl", "jsonObject = " + jsonObject.toString());
            callJs(callback + "(" + jsonObject.toString() + ")");
        }

        /**
         * JS关闭H5页面方法
         */
        @JavascriptInterface
        public void exitApp() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Logger.debug("JSImpl", "exitApp.");
            if (getActivity() instanceof HomeActivity) {
                runDelayed(() -> handleBackPressed(), 0L);
                return;
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @JavascriptInterface
        public void uploadImage() {
            Logger.debug("JSImpl", "uploadImage.");
            uploadImage(9, null);
        }

        /**
         * 用于指定app上传图片添加附加参数
         */
        @JavascriptInterface
        public void uploadImage(int count, String wid) {
            String logStr = "uploadImage. count = " + count + ", wid = " + wid + ", mImageSelectShowing = " + imageSelectShowing.get();
            Logger.debug("JSImpl", logStr);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            imageSelectShowing.compareAndSet(false, true);
            runDelayed(() -> {
                if (!TextUtils.isEmpty(wid)) {
                    extraHeaders.put("wid", wid);
                }
                imageChooser.setMaxCount(count);
                imageChooser.showOptionsDialog();
            }, 0L);
        }

        /**
         * 文件下载
         *
         * @param picUrl 文件URL
         */
        @JavascriptInterface
        public void download4Js(String picUrl) {
            Logger.debug("JSImpl", "download4Js. downPath = " + picUrl);
            download4Js(picUrl, null);
        }


        /**
         * 文件下载
         *
         * @param picUrl   文件URL
         * @param fileName 文件名称
         */
        @JavascriptInterface
        public void download4Js(String picUrl, String fileName) {
            Logger.debug("JSImpl", "download4Js. downUrl = " + picUrl + ", fileName = " + fileName);
            showFileDownloadDialog(picUrl, fileName);
        }

        @JavascriptInterface
        public void requestLocation(String callbackName) {
            Logger.debug("JSImpl", "requestLocation = " + callbackName);
            requestLocation(callbackName, null);
        }

        @JavascriptInterface
        public void requestLocation(String callbackName, String failLocationName) {
            Logger.debug("JSImpl", "requestLocation = " + callbackName + ", failLocationNameStr = " + failLocationName);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            locationCallbackName = callbackName;
            locationErrorCallbackName = failLocationName;
            WqbH5WebViewFragment.this.requestLocation2(true);
            requestAttendConfig();
        }

        @JavascriptInterface
        public void showAppTitleView(boolean show) {
            Logger.debug("JSImpl", "showAppTitleView = " + show);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || titleLayout == null) {
                        return;
                    }
                    titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }, 500L);
        }

        @JavascriptInterface
        public void requestOpenCamera(String callbackName) {
            Logger.debug("JSImpl", "requestOpenCamera = " + callbackName);
            requestOpenCamera(callbackName, null);
        }

        @JavascriptInterface
        public void requestOpenCamera(String callbackName, String watermark) {
            Logger.debug("JSImpl", "requestOpenCamera = " + callbackName + ", watermark = " + watermark);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            watermarkText = watermark;
            imageSelectShowing.compareAndSet(false, true);
            runDelayed(() -> {
                openCameraWithWatermark(callbackName);
            }, 0L);
        }

        @JavascriptInterface
        public void web_openAppMsgHome() {
            Logger.debug("JSImpl", "web_openAppMsgHome.");
            runDelayed(() -> {
                AppContextHolder instance = AppContextHolder.getInstance();
                Context context = instance.getContext();
                Intent intent = ActivityNavigator.createIntent(context, HomeTabNewMsgFragment.class, "", false);
                intent.putExtra("act_show_back_icon", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }, 0L);
        }

        @JavascriptInterface
        public void dorlevik_takephotoandvideo() {
            Logger.debug("JSImpl", "dorlevik_takephotoandvideo. 无水印");
            dorlevik_takephotoandvideo(null);
        }

        @JavascriptInterface
        public void dorlevik_takephotoandvideo(String watermark) {
            Logger.debug("JSImpl", "dorlevik_takephotoandvideo. watermark = " + watermark);
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            AppBootstrap.getInstance().requestPermissions(WqbH5WebViewFragment.this, permissions, (pair) -> {
                if (!(Boolean) pair.first) {
                    showToast(LocalizedStrings.translateValue("需要相机和录音权限."));
                    return;
                }
                takePhotoOrVideoAndUpload(watermark);
            });
        }

        @JavascriptInterface
        public void registerWindowFocusChangeListener(String callbackName) {
            windowFocusCallback = callbackName;
        }

        @JavascriptInterface
        public void base64ToFile(String base64, String fileName) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            try {
                String fileNameStr = null;
                if (!TextUtils.isEmpty(currentUrl)) {
                    String[] formValues = currentUrl.split("&");
                    for (String strTemp : formValues) {
                        if (strTemp.contains("fileName")) {
                            fileNameStr = new File(strTemp.replaceFirst("fileName=", "")).getName();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(fileNameStr) && !TextUtils.isEmpty(fileName)) {
                    for (String[] type : FileHelper.FILE_TYPES) {
                        if (fileName.contains(type[1])) {
                            fileNameStr = System.currentTimeMillis() + type[0];
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(fileNameStr)) {
                    fileNameStr = System.currentTimeMillis() + "";
                }
                Logger.debug("base64ToFile. fileNameStr = " + fileNameStr);
                Context context = AppContextHolder.getInstance().getContext();
                // Cuts off everything up to and including the data-URL prefix. If the text has no
                // "base64," marker, indexOf returns -1 and the first six characters are dropped
                // instead.
                int index = base64.indexOf("base64,") + "base64,".length();
                base64 = base64.substring(index);
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                InputStream inputStream = new ByteArrayInputStream(bytes);
                File dir = FileUtils.getDownloadDir(context);
                File file = new File(dir, fileNameStr);
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // Only after a successful copy is the file also copied to the gallery (with a
                // toast showing where) and opened in the file browser as a new task.
                if (FileHelper.copyStream(bos, inputStream)) {
                    //复制到SD卡公共目录
                    String picPath = FileHelper.saveToGallery(context, file.getAbsolutePath());
                    if (!TextUtils.isEmpty(picPath)) {
                        runDelayed(() -> {
                            showToast("文件保存至：" + picPath);
                        }, 0L);
                    }
                    //打开文件
                    Intent intent = new Intent(context, WqbFileBrowserActivity.class);
                    intent.putExtra(IntentKeys.EXTRA, file.getAbsolutePath());
                    intent.putExtra("act_title", fileNameStr);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.error("转存base64文件异常.", e);
            }
        }

        @JavascriptInterface
        public void openUrl(String url) {
            Logger.debug("JSImpl", "openUrl = " + url);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                showToast(R.string.wqb_file_url_empty);
                return;
            }
            Intent intent = new Intent(getActivity(), WqbH5WebViewActivity.class);
            intent.putExtra(WebArgKeys.URL, url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void dorlevik_sharelink(final String jsonLink) {
            Logger.debug("JSImpl", "dorlevik_sharelink. json = " + jsonLink);
            runDelayed(() -> {
                JSONObject jsonObject = JsonUtils.parseJsonSafely(jsonLink);
                String title = jsonObject.optString("title");
                String url = jsonObject.optString("url");

                int type = jsonObject.optInt("type", 1);

                //截图转发-3
                if (3 == type) {
                    Context context = AppContextHolder.getInstance().getContext();
                    Intent intent = ActivityNavigator.createIntent(context, H5ScreenShotWebViewFragment.class, "", false);
                    intent.putExtra(WebArgKeys.URL, url);
                    intent.putExtra(WebArgKeys.TITLE, title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                //文件分享
                if (2 == type) {
                    String filename = null;
                    String suffix = FileHelper.getFileExtension(url);
                    if (!TextUtils.isEmpty(title)) {
                        filename = title + "." + suffix;
                    }
                    shareFile(url, filename);
                    return;
                }
                //链接分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, title + "  " + url);
                Intent destIntent = Intent.createChooser(intent, title);
                startActivity(destIntent);
            }, 0L);
        }

        @JavascriptInterface
        public void dorlevik_sharefile(String url) {
            Logger.debug("JSImpl", "dorlevik_sharefile. url = " + url);
            shareFile(url, null);
        }

        @JavascriptInterface
        public void requestRootId(String callback) {
            AppSessionManager instance = AppSessionManager.Companion.getInstance();
            String rootId = instance.getRootId();
            callJs(callback + "(" + rootId + ")");
        }
    }

    /**
     * Handles progress, full-screen video, alerts, titles, file inputs and media permission
     * requests for the page.
     */
    public class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (getActivity() == null) {
                return;
            }
            Logger.debug("onShowCustomView.");
            super.onShowCustomView(view, callback);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            videoContainer.addView(customView);
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            if (getActivity() == null) {
                return;
            }
            Logger.debug("onHideCustomView.");
            super.onHideCustomView();
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            videoContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            showToast(message);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                return;
            }

            Logger.debug("onReceivedTitle = " + title);
            Pattern httpPattern = Patterns.WEB_URL;
            Matcher httpMatcher = httpPattern.matcher(title);
            if (httpMatcher.find()) {
                return;
            }

            runDelayed(() -> updateTitle(title), 0L);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            String logStr = "onShowFileChooser. mImageSelectShowing = " + imageSelectShowing.get();
            Logger.debug(logStr);
            String[] array = fileChooserParams.getAcceptTypes();
            String logStr1 = "getAcceptTypes() = " + Arrays.toString(array) + ", isCaptureEnabled = " + fileChooserParams.isCaptureEnabled();
            Logger.debug(logStr1);
            if (getActivity() == null || getActivity().isFinishing()) {
                return true;
            }
            if (imageSelectShowing.get()) {
                return true;
            }
            WqbH5WebViewFragment.this.filePathCallback = filePathCallback;
            // 是否请求录像
            boolean recordMode = Arrays.stream(array).anyMatch(type -> isVideoType(type));
            // 一旦开启相机/录像调取则不再弹出列表选择调用
            if (fileChooserParams.isCaptureEnabled()) {
                // The photo branch marks the picker busy inside startTakePicture; the video branch
                // leaves the flag as it is.
                runDelayed(() -> openCaptureChooser(recordMode, filePathCallback), 0L);
                return true;
            }
            imageSelectShowing.compareAndSet(false, true);
            imageChooser.setMaxCount(1);
            // 类型为空或含有非图片类型时为true
            boolean isShowFile = array.length == 0;
            for (String type : array) {
                if (!type.contains("image")) {
                    isShowFile = true;
                    break;
                }
            }
            Logger.debug("onShowFileChooser. isShowFile = " + isShowFile);
            if (isShowFile) {
                //显示素材还是显示相册
                imageChooser.showOptionsDialog();
            } else {
                imageChooser.openImagePicker();
            }
            return true;
        }

        /**
         * bGet true records video; false takes a photo through the chooser camera path.
         */
        private void openCaptureChooser(boolean bGet, ValueCallback<Uri[]> filePathCallback) {
            if (bGet) {
                startTakeVideo(filePathCallback);
            } else {
                openFileChooser(filePathCallback);
            }
        }

        /**
         * True when the accept type contains video, for example video/mp4.
         */
        public boolean isVideoType(String type) {
            boolean bGet = type.contains("video");
            return bGet;
        }

        /**
         * Skipped when the fragment is detached or the title view was never bound.
         */
        private void updateTitle(String title) {
            if (getActivity() != null) {
                TextView textView = titleTextView;
                if (textView != null) {
                    textView.setText(title);
                }
            }
        }

        /**
         * If every runtime permission is already held, the page's resources are granted at once.
         * Otherwise ensurePermissions starts a prompt with code 2003 and the request waits in
         * permissionRequest for onRequestPermissionResult.
         */
        private void grantPermissions(ArrayList<String> list, PermissionRequest request) {
            String[] permissions = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                permissions[i] = list.get(i);
            }
            boolean hasPermissions = ensurePermissions(permissions, 2003);
            if (hasPermissions) {
                Logger.debug("页面请求的权限，已有权限.....");
                request.grant(request.getResources());
            } else {
                Logger.debug("页面请求的权限，发起请求.....");
                permissionRequest = request;
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (request == null) {
                Logger.debug("页面请求的权限为空.....");
                permissionRequest = null;
                return;
            }
            try {
                Logger.debug("页面请求的权限：" + Arrays.toString(request.getResources()));
                ArrayList<String> list = new ArrayList<>();
                for (String str : request.getResources()) {
                    if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(str)) {
                        list.add(Manifest.permission.RECORD_AUDIO);
                    } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(str)) {
                        list.add(Manifest.permission.CAMERA);
                    }
                }
                if (list.isEmpty()) {
                    super.onPermissionRequest(request);
                    return;
                }
                runDelayed(() -> grantPermissions(list, request), 0L);
            } catch (Exception e) {
                String errMsg = "[webview] 页面权限申请异常.";
                Logger.error(errMsg, e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default title text used when the arguments carry no title.
        String resultUrl = LocalizedStrings.getResourceText(R.string.rs_base_closed);
        WebArgKeys.WebLoadType webLoadType = null;
        if (getArguments() != null) {
            webLoadType = (WebArgKeys.WebLoadType) getArguments().getSerializable(WebArgKeys.LOAD_TYPE);
            fullscreenMode = getArguments().getBoolean(WebArgKeys.FULLSCREEN, false);
            // The title bar defaults to visible when arguments exist; with no arguments the field
            // stays false.
            showTitleBar = getArguments().getBoolean(WebArgKeys.SHOW_TITLE_BAR, true);
            resultUrl = getArguments().getString(WebArgKeys.TITLE, resultUrl);
            fromEhrHome = getArguments().getBoolean("ehr_home", false);
        }
        if (webLoadType == null) {
            webLoadType = WebArgKeys.WebLoadType.URL;
        }

        rootLayout = (ViewGroup) view.findViewById(R.id.webview_root_layout);
        titleLayout = (LinearLayout) view.findViewById(R.id.webview_title_layout);
        titleLayout.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        titleTextView = (TextView) view.findViewById(R.id.webview_title_back_tv);
        titleTextView.setText(resultUrl);
        // Pages opened from the EHR home lose the title icons and the back click.
        if (fromEhrHome) {
            titleTextView.setCompoundDrawables(null, null, null, null);
        } else {
            titleTextView.setOnClickListener((v) -> {
                onBackClicked(v);
            });
        }

        videoContainer = (FrameLayout) view.findViewById(R.id.webview_framelayout);
        progressBar = (ProgressBar) view.findViewById(R.id.web_view_progress_bar);
        webView = (WebView) view.findViewById(R.id.web_view);
        extraHeaders = new HashMap<String, String>();
        StringBuilder loadUrlBuilder = new StringBuilder();
        if (getArguments() != null) {
            String originUrl = getArguments().getString(WebArgKeys.URL, "");
            if (!TextUtils.isEmpty(originUrl)) {
                // Resolved URL plus the optional query. For example, h/p with a=1 gives h/p?a=1,
                // while h/p?x=2 with a=1 gives h/p?x=2&a=1. A query that already starts with ? or
                // & is appended unchanged.
                if (WebArgKeys.WebLoadType.URL == webLoadType) {
                    String resolvedUrl = UrlUtils.resolveUrl(originUrl);
                    loadUrlBuilder.append(resolvedUrl);

                    String extendStr = getArguments().getString(WebArgKeys.QUERY, "");
                    if (!TextUtils.isEmpty(extendStr)) {
                        if (!extendStr.startsWith("?")) {
                            if (!extendStr.startsWith("&")) {
                                loadUrlBuilder.append(resolvedUrl.contains("?") ? "&" : "?");
                            }
                        }
                        loadUrlBuilder.append(extendStr);
                    }
                } else {
                    // Other load types keep the argument unchanged, which for the DATA type is the
                    // HTML text itself.
                    loadUrlBuilder.append(originUrl);
                }
            }
        }
        currentUrl = loadUrlBuilder.toString();
        entryUrl = currentUrl;
        punchCardPage = isPunchCardUrl(currentUrl);
        Logger.debug("[shouldOverrideUrlLoading] 准备开始加载页面：" + entryUrl);
        // 首页入口的打卡页面不跳转新页面
        if (fullscreenMode && fromEhrHome && punchCardPage) {
            fullscreenMode = false;
        }
        // 下载对话框使用的域名地址
        String domainHostStr = "";
        // The host passed to the download dialog is the URL before the first question mark, for
        // example h/p?a=1 gives h/p. Non-URL loads use AppUrls.baseUrl.
        if (WebArgKeys.WebLoadType.URL == webLoadType) {
            int lastIndex = currentUrl.indexOf("?");
            if (-1 != lastIndex) {
                domainHostStr = currentUrl.substring(0, lastIndex);
            } else {
                domainHostStr = currentUrl;
            }
        } else {
            domainHostStr = AppUrls.baseUrl;
        }
        Logger.debug("[web cookie] domainHostStr = " + domainHostStr);
        fileDownloadDialog = new FileDownloadDialogFragment();
        Bundle arg = new Bundle();
        arg.putString(IntentKeys.EXTRA, domainHostStr);
        fileDownloadDialog.setArguments(arg);

        imageChooser = new ImagePicker(getActivity());
        imageChooser.setClearListener(() -> {
            onFilePickCancelled();
        });
        imageChooser.setResultCallback((result) -> {
            onFileSelectResult(result);
        });
        cookieHelper = CookieHeartbeat.Companion.getInstance();
        configWebSettings();
        bindWebViewListeners();
        // savedWebState from onPause is used when this instance survived. savedInstanceState is
        // the fallback after recreation. A failed restore falls back to a fresh load.
        Bundle state = savedWebState;
        if (state == null) {
            state = savedInstanceState;
        }
        if (state != null) {
            boolean fromMemory = savedWebState != null;
            Logger.debug("restoreState", "[web] 开始恢复WebView状态，fromMemory = " + fromMemory);
            WebBackForwardList restored = webView.restoreState(state);
            if (restored == null) {
                Logger.warn("restoreState", "[web] WebView状态恢复失败，重新加载入口页面.");
                loadEntryPage(webLoadType);
            }
        } else {
            loadEntryPage(webLoadType);
        }
        // 打卡页面请求考勤配置与拍照保存配置
        if (punchCardPage) {
            requestAttendConfig();
            requestPhotoSaveConfig();
        }
        // Forwards the window's focus changes to the page through onWindowFocusChanged.
        Window window = getActivity().getWindow();
        if (window != null) {
            window.getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener((hasFocus) -> onWindowFocusChanged(hasFocus));
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.debug("restoreState", "[web] onViewStateRestored. savedInstanceState = " + (savedInstanceState != null));
    }

    /**
     * Waits for the cookie heartbeat to answer before loading, then onWebCookieResult loads the
     * page with the chosen load type.
     */
    public final void loadEntryPage(WebArgKeys.WebLoadType webLoadType) {
        cookieHelper.subscribeOnce((result) -> {
            onWebCookieResult(webLoadType, result);
        });
    }

    @Override
    public void onResume() {
        cookieHelper.subscribeOnce((result) -> {
            onResumeRefresh(result);
        });
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    private void onResumeRefresh(boolean result) {
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        callJs("studentKsWorn()");
        if (fileDownloadDialog.isVisible()) {
            Logger.debug("mFileDownloadDialogFragment.dismiss().");
            fileDownloadDialog.dismiss();
        }
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
            Bundle state = new Bundle();
            WebBackForwardList restored = webView.saveState(state);
            if (restored != null) {
                savedWebState = state;
            }
        }
    }

    /**
     * Callers build the whole call text, for example name cb and JSON {"a":1} give cb({"a":1}).
     * The call runs after 50 ms through runDelayed. At run time it is dropped if the activity is
     * finishing or the WebView is gone, and is otherwise evaluated with the javascript: prefix and
     * no result callback.
     */
    public final void callJs(String method) {
        Logger.debug("[callJs] method = " + method);
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity().isFinishing() || webView == null) {
                    return;
                }
                webView.evaluateJavascript("javascript:" + method, null);
            }
        }, 50L);
    }
}
