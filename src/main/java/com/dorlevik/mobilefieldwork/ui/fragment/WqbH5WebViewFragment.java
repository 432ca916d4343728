/*
 * Hosts an H5 page in a WebView inside a fragment and bridges it to native features: location with
 * reverse geocoding, device and network info, image picking and uploading, file downloads and
 * fullscreen video. onActivityCreated builds the start URL from the fragment arguments, creates
 * the location client, download dialog, image picker and uploader, configures the WebView, and
 * loads the page only once the cookie manager reports back. The page calls methods of the JS
 * object registered as "vwork", and native results go back through callJs, which runs a script
 * string in the WebView after a short delay. Several flows share state in fields: jsCallbackName
 * names the JS function that receives location results, fileChooserCallback and uploading
 * coordinate a pending HTML file chooser with the image picker, and uploadParams carries extra
 * form fields into the next upload.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.module.cookie.WebCookieManager2;
import com.dorlevik.mobilefieldwork.module.i18n.I18nManager;
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import upload.UploadResult;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.dialog.FileDownloadDialogFragment;
import com.dorlevik.rssdk.bean.RsJSTag;
import bean.FileItem;

import app.util.AppContextHolder;
import app.common.DeviceIdHelper;
import app.common.FileUploader;
import app.common.UrlUtils;
import app.common.AppSessionManager;
import common.SystemUtils;
import common.RandomUtils;

import cookie.CookieCallback;

import app.dialog2.DialogActionListener;

import http.HttpError;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import location.GeoCodeListener;
import location.LocationListener;
import location.LocationClient;

import utils.BundleKeys;
import app.util.FileUtils;
import utils.UriUtils;
import app.util.ImagePicker;
import app.util.JsonUtils;

/**
 * Acts as its own upload, location and geocode listener, so results from FileUploader and
 * LocationClient arrive in the callbacks of this class and are turned into JS calls on the page.
 */
public class WqbH5WebViewFragment extends WqbBaseFragment implements FileUploader.UploadListener, LocationListener, GeoCodeListener {
    private ProgressBar progressBar = null;//页面加载进度条
    private WebView webView = null;
    private LinearLayout titleLayout = null;
    private TextView backTextView = null;
    private FrameLayout videoContainer = null;

    private WebChromeClient.CustomViewCallback customViewCallback;
    //for video
    private View customView = null;

    private ImagePicker imagePicker = null;
    private FileUploader fileUploader = null;
    private FileDownloadDialogFragment fileDownloadDialog = null;

    private LocationClient locationClient;
    /**
     * Holds the most recent fix from onLocationChange. onGetReverseGeoCodeResult reads its
     * coordinates and address fields, and sends an empty location while it is still null.
     */
    private BDLocation lastLocation = null;//上一次的坐标数据
    /**
     * Set only by requestLocation. Every location reply, including the empty one, is sent as a
     * call to this function with a JSON array argument.
     */
    private String jsCallbackName = null;//JS回调函数的方法名

    /**
     * Pending callback from onShowFileChooser. While it is set, picked images are handed back to
     * the page as file URIs instead of being uploaded natively. It is answered once and then
     * cleared, with null when nothing is chosen.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Full start URL with query, built in onActivityCreated and loaded once cookies are ready. Its
     * part before '?' also becomes the download dialog's host.
     */
    private String hostUrl = null;
    /**
     * Extra form fields for the next native image upload. uploadImage fills in wid, and the fields
     * are cleared after each upload success or failure.
     */
    private Map<String, String> uploadParams = null;
    private WebCookieManager2 cookieManager = null;
    /**
     * True while a picker flow started by the page is open. onShowFileChooser ignores new requests
     * while it is set, and it is reset when the picker returns or is cleared.
     */
    private boolean uploading = false;
    /**
     * File type filter last passed to uploadFile, where single image extensions collapse to jpg.
     * The value "all" accepts any type; otherwise an attachment passes when its suffix is
     * contained in this string.
     */
    private String allowedFileType = null;
    private boolean titleVisible = false;
    /**
     * Read from the arguments. When true, shouldOverrideUrlLoading opens each navigated URL in a
     * new WqbH5WebViewActivity instead of in this WebView.
     */
    private boolean openInNewPage = false;//是否在新的WebView页面打开URL

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.wqb_h5_webview_activity, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleLayout = (LinearLayout) view.findViewById(R.id.webview_title_layout);
        videoContainer = (FrameLayout) view.findViewById(R.id.webview_framelayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        webView = (WebView) view.findViewById(R.id.web_view);

        backTextView = (TextView) view.findViewById(R.id.webview_title_back_tv);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity's back handling rather than navigating the
                // WebView history directly.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before any JS call can reach uploadImage, because the page is only loaded at the
        // end of this method.
        uploadParams = new HashMap<>();

        StringBuilder urlBuilder = new StringBuilder();
        // Without arguments the builder stays empty, so hostUrl and the download host are empty
        // strings.
        if (getArguments() != null) {
            openInNewPage = getArguments().getBoolean(EXTRA.H5.OPEN_IN_NEW_PAGE, false);
            titleVisible = getArguments().getBoolean(EXTRA.H5.SHOW_TITLE, false);
            titleLayout.setVisibility((titleVisible ? View.VISIBLE : View.GONE));

            String url = getArguments().getString(EXTRA.H5.URL, "");
            if (!TextUtils.isEmpty(url)) {
                String requestUrl = UrlUtils.resolveUrl(url);
                urlBuilder.append(requestUrl);

                String params = getArguments().getString(EXTRA.H5.PARAMS, "");
                String tempParams;
                if (TextUtils.isEmpty(params)) {
                    // Adds a parameter f with a random 3-character value, so each load of the same
                    // page has a different query string. For example, params "a=1" gives "a=1&f="
                    // followed by three random characters.
                    tempParams = "f=" + RandomUtils.randomString(3);
                } else {
                    tempParams = params + "&f=" + RandomUtils.randomString(3);
                }

                // A separator is only inserted when params does not bring its own, and it is "&"
                // if the resolved URL already has a query. For example, "page.html?x=1" with
                // params "a=1" becomes "page.html?x=1&a=1&f=...".
                if (!tempParams.startsWith("?") && !tempParams.startsWith("&")) {
                    urlBuilder.append((requestUrl.contains("?") ? "&" : "?"));
                }

                urlBuilder.append(tempParams);
            }
        }
        hostUrl = urlBuilder.toString();
        int indexOf = hostUrl.indexOf("?");
        String tempUrl = hostUrl;
        // The part before the first '?' becomes the download dialog's domain host. A URL without a
        // query is used whole.
        if (-1 != indexOf) {
            tempUrl = hostUrl.substring(0, indexOf);
        }

        // The fragment registers itself for both location fixes and geocode results, which drive
        // onLocationChange and onGetReverseGeoCodeResult.
        LocationClient.LocationClientBuilder builder = new LocationClient.LocationClientBuilder(AppContextHolder.getInstance().getContext());
        locationClient = builder.setListener(this).build();
        locationClient.setGeoCodeListener(this);

        fileDownloadDialog = new FileDownloadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.DOMAIN_HOST, tempUrl);
        fileDownloadDialog.setArguments(bundle);

        imagePicker = new ImagePicker(getActivity());
        // When the picker is dismissed without a result, this closes the flow: uploading is reset,
        // and any pending chooser callback is answered with null so the page's file input is
        // released.
        imagePicker.setClearListener(new ImagePicker.OnClearListener() {
            @Override
            public void onClear() {
                uploading = false;
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            }
        });
        // Upload results come back through onFileUploadSuccess and onFileUploadFailure, because
        // this fragment is the listener.
        fileUploader = new FileUploader(getActivity(), this);

        cookieManager = WebCookieManager2.Companion.getInstance();

        // Settings and clients are applied before any load, so the first page already runs with
        // JavaScript, the vwork bridge and the custom clients.
        configureWebSettings();
        setupWebClients();

        // The page is only loaded after the cookie manager reports back, whatever the boolean
        // result, so cookies for the WebView are in place for the first request. The null check
        // covers a callback that arrives after onDestroy has released the WebView.
        cookieManager.subscribeCookieOnce(new CookieCallback() {
            @Override
            public void onResult(boolean result) {
                if (webView == null) {
                    return;
                }

                // The first load carries the extra header vwork: vwork. Later navigations through
                // shouldOverrideUrlLoading call loadUrl without it.
                Map<String, String> extraHeadersMap = new HashMap<>();
                extraHeadersMap.put("vwork", "vwork");
                webView.loadUrl(hostUrl, extraHeadersMap);
            }
        });
    }

    /**
     * Uploads a single file chosen as an attachment if its suffix passes allowedFileType, showing
     * a loading indicator until the upload listener fires. Otherwise it shows a dialog naming the
     * allowed types. The check is a substring test against the whole filter string.
     */
    private void __handleAttachment(String rawPathStr) {
        String fileType = UriUtils.getFileSuffix(rawPathStr);
        if ("all".equals(allowedFileType)
                || allowedFileType.contains(fileType)) {
            List<String> filePathList = new ArrayList();
            filePathList.add(rawPathStr);

            showLoading();
            fileUploader.upload(filePathList);
        } else {
            showDialog(I18nUtils.formatString(R.string.work_webview_upload_file_type_illegal, "dynamic_msg_upload_file_type_limit", allowedFileType), true, null);
        }
    }

    /**
     * 处理 Image
     */
    private void _handleImage(int requestCode, int resultCode, Intent data) {
        // Every picker result ends the picker flow, whatever its content.
        this.uploading = false;
        List<FileItem> list = imagePicker.getImagesFromResult(requestCode, resultCode, data);
        // An empty result, such as a cancelled pick, answers any pending chooser with null and
        // uploads nothing.
        if (list.size() == 0) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            return;
        }

        // Without a pending chooser, the pick came from the JS uploadImage call. The images are
        // therefore uploaded natively with uploadParams, and the page is notified through
        // showImage on success.
        if (fileChooserCallback == null) {
            ArrayList<String> filePathList = new ArrayList();
            for (FileItem img : list) {
                filePathList.add(img.getPath());
            }

            showLoading();
            fileUploader.startUpload(filePathList, uploadParams);
        } else {
            // With a pending chooser, the files are returned to the page as file URIs in pick
            // order, and the page handles them itself.
            Uri[] results = new Uri[list.size()];
            for (int m = 0; m < list.size(); m++) {
                results[m] = Uri.fromFile(new File(list.get(m).getPath()));
            }

            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        }
    }

    /**
     * Steps back in the WebView history when possible. It returns false at the first page, so the
     * caller can close the screen instead.
     */
    public boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17, 18 and 19 are the image picker's request codes
        if (requestCode == 17
                || requestCode == 18
                || requestCode == 19) {
            _handleImage(requestCode, resultCode, data);
        } else if (10901 == requestCode) {
            // A null result intent, as after cancelling, is ignored. Otherwise the returned URI is
            // resolved to a path and checked against allowedFileType.
            if (data != null) {
                String rawPathStr = UriUtils.getPath(getActivity(), data.getData());
                __handleAttachment(rawPathStr);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setAppCachePath(FileUtils.getCacheDir(getActivity())
                .getAbsolutePath());

        settings.setGeolocationEnabled(true);
        settings.setSaveFormData(true);
        // Wide viewport with overview mode lets pages without a viewport tag start zoomed out to
        // fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 起用js
        settings.setJavaScriptEnabled(true);
        // With multiple windows off, window.open and links that target a new window load in this
        // same WebView.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File access is allowed for the WebView, but scripts in file URLs cannot read other files
        // or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        // 缩放
        settings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 页面编码
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 混合
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private void setupWebClients() {
        // The bridge object is exposed to pages as window.vwork, so page calls reach the JSImpl
        // methods marked @JavascriptInterface.
        webView.setWebViewClient(new WebViewHandler());
        webView.setWebChromeClient(new WebChromeHandler());
        webView.addJavascriptInterface(new JSImpl(), "vwork");
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = null;
                // Extracts the file name from Content-Disposition by splitting on ';' and '='. It
                // takes the value of the first part whose key is exactly filename and strips one
                // surrounding pair of quotes. For example, 'attachment; filename="a.pdf"' yields
                // a.pdf, while a header with only filename* leaves the name null.
                String[] temp = contentDisposition.split(";");
                int length = temp.length;
                for (int j = 0; j < length; j++) {
                    String tempS = temp[j];
                    if (tempS.contains("=")) {
                        String[] filenames = tempS.split("=");
                        if ("filename".equals(filenames[0].trim())) {
                            fileName = filenames[1];
                            if (fileName.contains("\"")) {
                                fileName = fileName.substring(1, fileName.length() - 1);
                            }
                            break;
                        }
                    }
                }
                // A null file name is passed on when no filename part was found.
                showDownloadDialog(downloadUrl, fileName);
            }
        });
    }

    /**
     * Locating starts only after the checks pass. When they fail, isLocationAvailable has already
     * shown a dialog whose buttons decide between an empty reply, settings, or locating anyway.
     */
    private void tryLocate() {
        if (!isLocationAvailable()) {
            return;
        }
        startLocating();
    }

    private void showDownloadDialog(String url, String fileName) {
        // Does nothing while the activity is finishing or the dialog is already shown, so repeated
        // download triggers open only one dialog.
        if (getActivity().isFinishing()) return;

        if (fileDownloadDialog.isVisible()) {
            return;
        }

        fileDownloadDialog.setFileInfo(url, fileName);
        fileDownloadDialog.show(getFragmentManager(), "fileDownloadDialogFragment");
    }

    @Override
    public void onPermissionResult(int requestCode, boolean success) {
        super.onPermissionResult(requestCode, success);

        // 1001 is the request code used by startLocating. On grant, the availability checks run
        // again before locating; on denial, the page gets an empty location and a toast is shown.
        if (requestCode == 1001) {
            if (success) {
                tryLocate();
            } else {
                sendEmptyLocation();
                showToast(I18nUtils.getString(R.string.rs_location_permisssion_txt, "mob_msg_0008"));
            }
        }
    }

    /**
     * Returns true only when the activity exists, location services are on and the network
     * provider is enabled. In the two service cases it shows a dialog and returns false, and the
     * dialog buttons finish the flow: every path replies with an empty location except continuing
     * without network location, which starts locating anyway. A detached fragment returns false
     * with no reply to the page.
     */
    private boolean isLocationAvailable() {
        if (getActivity() == null) {
            return false;
        }

        if (!SystemUtils.isLocationServiceEnabled(getActivity())) {
            DialogActionListener onDialogCallback = new DialogActionListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    sendEmptyLocation();
                    SystemUtils.openLocationSettings(getActivity());
                }

                @Override
                public void onCancel(Dialog dialog) {
                    sendEmptyLocation();
                }
            };

            showDialog(I18nUtils.getString(R.string.work_attend_dk_permission_location, "mob_msg_0012"), I18nUtils.getResString(R.string.rs_base_grant_permission), I18nUtils.getResString(R.string.rs_base_cancel), false, false, onDialogCallback);
            return false;
        }

        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!networkProvider) {//网络定位是否开启
            DialogActionListener onDialogCallback = new DialogActionListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    sendEmptyLocation();
                    SystemUtils.openLocationSettings(getActivity());
                }

                @Override
                public void onCancel(Dialog dialog) {
                    // Cancelling here means continuing with the available providers, so locating
                    // starts without network positioning.
                    startLocating();
                }
            };

            showDialog(I18nUtils.getString(R.string.work_attend_dk_permission_hight_accuracy_location, "mob_msg_0013"), I18nUtils.getResString(R.string.rs_base_grant_permission), I18nUtils.getResString(R.string.work_attend_dk_continue_location), false, false, onDialogCallback);
            return false;
        }

        return true;
    }

    private void startLocating() {
        String[] permissionArr = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Asks for coarse and fine location with request code 1001. If they are not yet granted,
        // the method returns here and onPermissionResult resumes the flow.
        if (!ensurePermissions(permissionArr, 1001)) {
            return;
        }

        // Fixes arrive in onLocationChange.
        locationClient.start();
    }

    /**
     * Runs a script in the page after a 50 ms delay, skipping it if the activity is finishing or
     * onDestroy has released the WebView. The script's result is ignored. Callers build the script
     * as a call string, so callback name f and argument 1 give f(1).
     */
    private void callJs(String method) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (!getActivity().isFinishing() && webView != null) {
                    webView.evaluateJavascript("javascript:" + method, null);
                }
            }
        }, 50);
    }

    /**
     * Replies to the pending location request with a one-element array holding zero latitude and
     * longitude and an empty address. This keeps the same shape as a real result, so the page's
     * callback still runs when no fix is available.
     */
    private void sendEmptyLocation() {
        JSONArray jsonArr = new JSONArray();

        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "latitude", 0.00);
        JsonUtils.putSafely(jsonObj, "longitude", 0.00);
        JsonUtils.putSafely(jsonObj, "address", "");
        jsonArr.put(jsonObj);

        callJs(jsCallbackName + "(" + jsonArr.toString() + ")");
    }

    /**
     * Forward geocode results are ignored; only reverse geocoding is requested by this class.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Builds the location reply from the last fix, and sends the empty location when there is
        // none.
        if (lastLocation == null) {
            sendEmptyLocation();
            return;
        }

        double latitude = lastLocation.getLatitude();
        double longitude = lastLocation.getLongitude();
        String addr = lastLocation.getAddrStr();

        // The first array element is always the device fix, with full address details from the
        // location SDK.
        JSONArray jsonArr = new JSONArray();

        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "latitude", latitude);
        JsonUtils.putSafely(jsonObj, "longitude", longitude);
        JsonUtils.putSafely(jsonObj, "address", addr);
        JsonUtils.putSafely(jsonObj, "country", lastLocation.getCountry());
        JsonUtils.putSafely(jsonObj, "province", lastLocation.getProvince());
        JsonUtils.putSafely(jsonObj, "city", lastLocation.getCity());
        JsonUtils.putSafely(jsonObj, "district", lastLocation.getDistrict());
        JsonUtils.putSafely(jsonObj, "street", lastLocation.getStreet());
        JsonUtils.putSafely(jsonObj, "adcode", lastLocation.getAdCode());
        JsonUtils.putSafely(jsonObj, "town", lastLocation.getTown());
        jsonArr.put(jsonObj);

        // On a successful reverse geocode the reply is extended. On failure or a null result, only
        // the fix is sent.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

            // The geocoded address fills in only when the fix itself had no address string.
            // jsonObj still refers to the first element at this point.
            if (TextUtils.isEmpty(addr)) {
                String address = reverseGeoCodeResult.getAddress();
                JsonUtils.putSafely(jsonObj, "address", address);
            }

            if (reverseGeoCodeResult.getPoiList() != null) {
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                for (PoiInfo poiInfo : poiList) {
                    // POIs without coordinates are skipped.
                    if (poiInfo.getLocation() == null) {
                        continue;
                    }

                    // Each POI becomes one more element after the fix, with its own coordinates,
                    // address and city, but with country, province and district taken from the
                    // fix. For example, a fix plus three POIs with locations gives a four-element
                    // array.
                    jsonObj = new JSONObject();
                    JsonUtils.putSafely(jsonObj, "latitude", poiInfo.getLocation().latitude);
                    JsonUtils.putSafely(jsonObj, "longitude", poiInfo.getLocation().longitude);
                    JsonUtils.putSafely(jsonObj, "address", poiInfo.getAddress());
                    JsonUtils.putSafely(jsonObj, "country", lastLocation.getCountry());
                    JsonUtils.putSafely(jsonObj, "province", lastLocation.getProvince());
                    JsonUtils.putSafely(jsonObj, "city", poiInfo.getCity());
                    JsonUtils.putSafely(jsonObj, "district", lastLocation.getDistrict());
                    jsonArr.put(jsonObj);
                }
            }

            callJs(jsCallbackName + "(" + jsonArr.toString() + ")");
        } else {
            callJs(jsCallbackName + "(" + jsonArr.toString() + ")");
        }
    }

    @Override
    public void onLocationChange(BDLocation bdLocation) {
        // Every fix is stored and triggers a reverse geocode, whose result callback then sends the
        // reply. The fix itself is not sent from here.
        lastLocation = bdLocation;

        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(ll);
        locationClient.reverseGeoCode(option);
    }

    /**
     * Methods here run when the page calls window.vwork. WebView invokes them off the UI thread,
     * and results go back to the page through callJs.
     */
    class JSImpl implements RsJSTag {

        @JavascriptInterface
        public void requestRootId(String callbackMethodName) {
            String rootId = AppSessionManager.Companion.getInstance().getRootId();
            // The root id is inserted into the call as is, without quotes, so the page receives it
            // as a JS literal: an id 42 becomes callback(42).
            callJs(callbackMethodName + "(" + rootId + ")");
        }

        @JavascriptInterface
        public void requestMobileInfo(final String callbackMethodName) {
            if (getActivity().isFinishing()) {
                return;
            }
            JSONObject jsonObj = new JSONObject();
            // wss holds the Wi-Fi MAC at index 0 and the SSID at index 1.
            String[] wss = SystemUtils.getWifiInfo(getActivity());
            JsonUtils.putSafely(jsonObj, "wifiMac", wss[0]);
            JsonUtils.putSafely(jsonObj, "wifiSSID", wss[1]);

            String ei = SystemUtils.getIpAddress();
            // An empty or null IP address is reported as an empty string.
            JsonUtils.putSafely(jsonObj, "IPAddress", (TextUtils.isEmpty(ei) ? "" : ei));
            JsonUtils.putSafely(jsonObj, "imei", DeviceIdHelper.getDeviceId());
            callJs(callbackMethodName + "(" + jsonObj.toString() + ")");
        }

        @JavascriptInterface
        public void requestLocation(String callbackMethodName) {
            if (getActivity().isFinishing()) {
                return;
            }
            // The callback name is stored before locating, because the reply arrives later through
            // the geocode callback or an empty-location path.
            jsCallbackName = callbackMethodName;
            tryLocate();
        }

        @JavascriptInterface
        public void exitApp() {
            if (getActivity().isFinishing()) {
                return;
            }
            // RESULT_OK reports to the activity that started this screen that the page asked to
            // close it.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @JavascriptInterface
        public void showAppTitleView(final boolean visible) {
            // Title visibility changes are applied after 500 ms, and only while the fragment is
            // attached and the view exists.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && titleLayout != null) {
                        titleLayout.setVisibility((visible ? View.VISIBLE : View.GONE));
                    }
                }
            }, 500);
        }

        @JavascriptInterface
        public void uploadFile(String fileType) {
            allowedFileType = fileType;
            if (!TextUtils.isEmpty(fileType)) {
                // Any single image extension collapses to jpg, so uploadFile("png") opens the
                // image picker, while an unlisted type such as "pdf" is kept and leads to the
                // restriction dialog. A list like "jpg,pdf" also opens the picker, because of the
                // substring test.
                if (fileType.equals("jpg")
                        || fileType.equals("gif")
                        || fileType.equals("png")
                        || fileType.equals("jpeg")
                        || fileType.equals("bmp")) {
                    allowedFileType = "jpg";
                }
            }

            if ("all".equals(allowedFileType)
                    || (allowedFileType.contains("jpg"))) {
                uploadImage();
            } else {
                showDialog(I18nUtils.getString(R.string.work_webview_upload_file_type_restrictions, "mob_msg_0053"), true, null);
            }
        }

        @JavascriptInterface
        public void uploadImage() {
            // Defaults to at most nine images and no wid field.
            uploadImage(9, null);
        }

        @JavascriptInterface
        public void download4Js(final String downUrl) {
            // Passes a null file name to the download dialog.
            download4Js(downUrl, null);
        }

        @JavascriptInterface
        public void download4Js(final String downUrl, final String reName) {
            showDownloadDialog(downUrl, reName);
        }

        /**
         * 拍照、选图
         */
        @JavascriptInterface
        public void uploadImage(final int maxCount, final String wid) {
            if (getActivity().isFinishing()) {
                return;
            }
            // Set before the picker opens, so an HTML file chooser request arriving meanwhile is
            // ignored.
            uploading = true;
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    // A wid is only added when one is given, and it stays in uploadParams until
                    // the next upload finishes.
                    if (!TextUtils.isEmpty(wid)) {
                        uploadParams.put("wid", wid);
                    }

                    imagePicker.setMaxCount(maxCount);
                    // The pick returns through onActivityResult to _handleImage.
                    imagePicker.showOptionsDialog();
                }
            }, 100);
        }
    }

    class WebViewHandler extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            // The URL is decoded once with the platform default charset. The decoded form is used
            // unless it contains a second '?' after the first. For example, "page?u=a%3Fb" decodes
            // to "page?u=a?b", so the raw URL is loaded, while "page?u=%2Fx" becomes "page?u=/x".
            String nUrlStr = URLDecoder.decode(urlStr);

            int n = -1;
            if ((n = nUrlStr.indexOf("?")) > 0) {
                String temp = nUrlStr.substring((n + 1));
                n = temp.indexOf("?");
                // a second '?' in the decoded URL keeps the original URL
                if (n == -1) {
                    urlStr = nUrlStr;
                }
            } else {
                urlStr = nUrlStr;
            }

            // Every navigation is handled here and returns true. The URL is either loaded in this
            // WebView or opened in a new activity with the same title setting.
            if (!openInNewPage) {
                view.loadUrl(urlStr);
                return true;
            }

            Intent intent = new Intent(getActivity(), WqbH5WebViewActivity.class);
            intent.putExtra(EXTRA.H5.URL, urlStr);
            intent.putExtra(EXTRA.H5.SHOW_TITLE, titleVisible);
            startActivity(intent);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            String lang = "";
            I18nManager i18nManager = I18nManager.Companion.getInstance();
            // When the i18n manager reports localStorage as not enabled, the stored locale is
            // written into the page's localStorage under two keys, and the page is reloaded so it
            // can read them.
            if (!i18nManager.isLocalStorageEnabled()) {
                lang = i18nManager.readLocale();

                callJs("window.localStorage.setItem('platform_i18n_enable','1');");
                callJs("window.localStorage.setItem('platform_i18n_lang_value','" + lang + "');");

                webView.reload();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Errors go to the default handling, which for SSL errors cancels the load.
            super.onReceivedSslError(view, handler, sslError);
        }
    }

    class WebChromeHandler extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Alerts are confirmed at once so the script continues, and the message is shown as a
            // toast instead of a dialog.
            result.confirm();
            showToast(message);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles and those starting with http are not shown. Other titles replace the
            // back label text after 200 ms, if the fragment and view still exist.
            if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        if (backTextView == null) return;
                        backTextView.setText(title);
                    }
                }, 200);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears with the new value for any lower progress, so a
            // new page load shows it again.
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

        //全屏的时候
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one fullscreen view is kept, so a second request while one is shown is
            // dismissed at once through its callback.
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                // The video view is shown in the container in place of the WebView, and the screen
                // is forced to landscape until onHideCustomView.
                customView = view;
                videoContainer.addView(customView);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        //取消全屏
        @Override
        public void onHideCustomView() {
            // Ignored when no fullscreen view is shown. Otherwise the view is removed, the WebView
            // is shown again, the player is told it was hidden, and customView is cleared so a new
            // fullscreen request is accepted.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            videoContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;

            // Orientation is set to portrait, not restored to any earlier setting.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // While a picker flow is active, new chooser requests are claimed without opening
            // another picker.
            if (uploading) {
                return true;
            }
            uploading = true;

            // The callback is stored so _handleImage or the clear listener can answer it. Any file
            // input opens the image picker limited to one image.
            fileChooserCallback = filePathCallback;

            imagePicker.setMaxCount(1);
            imagePicker.showOptionsDialog();

            return true;
        }
    }

    @Override
    public void onFileUploadFailure(HttpError error, int position) {
        // A failed upload only hides the loading indicator and drops the extra fields; the page is
        // not notified.
        dismissLoading();
        uploadParams.clear();
    }

    @Override
    public void onFileUploadSuccess(UploadResult fileUploadBean) {
        dismissLoading();
        uploadParams.clear();

        // Tells the page about the uploaded file by calling its showImage function with the file
        // id and save path as single-quoted strings. For example, id 7 and path /a/b give
        // showImage('7','/a/b').
        String callBackJsMethod = ("showImage('" + fileUploadBean.fileId + "','" + fileUploadBean.savePath + "')");
        callJs(callBackJsMethod);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Calls the page's studentKsWorn function on every pause. Through callJs, it runs 50 ms
        // later if the activity is not finishing.
        callJs("studentKsWorn()");

        // Any open download dialog is closed on pause.
        if (fileDownloadDialog.isVisible()) {
            fileDownloadDialog.dismiss();
        }

        // pauseTimers pauses JavaScript timers for all WebViews in the process, and onResume
        // resumes them.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Clients are detached before destroy. webView is then set to null, which callJs and the
        // cookie callback check before using it.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        // Releases the location client after the WebView.
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass; the location permission outcome is handled in
        // onPermissionResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
