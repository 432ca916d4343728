/*
 * Runs a batch test of automatic attendance punch-ins from a test screen. The Refresh button
 * (loadTestData) fetches test users and default form values from the server, and loadAttendUsers
 * puts them into attendUsers. The locate button (refreshDeviceInfo) fills the WiFi, IMEI and
 * location fields, and AutoAttendManager reports the location back through onLocationChange. The
 * start button checks the coordinates and opens the photograph screen with request code 257.
 * onActivityResult then builds the punch parameters and starts AutoAttendTester, which calls back
 * into onFailed4AutoAttend, onTestedAutoAttendNum and onFinish4AutoAttend. Those callbacks append
 * to a report file and to resultBeans, the list shown in the RecyclerView.
 */
package com.dorlevik.mobilefieldwork.ui.autotest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.dorlevik.http.error.RsHttpError;
import com.dorlevik.http.impl.HttpRequest;
import com.dorlevik.http.impl.RsNetworkResponse;
import com.dorlevik.http.impl.RequestQueueManager;
import com.dorlevik.http.impl.ResponseListener;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.autotest.bean.AutoAttendTestBean;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.builder.RecyclerItemBuilder;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendPhotographActivity;
import com.dorlevik.mobilefieldwork.utils.DeviceInfo;
import com.dorlevik.mobilefieldwork.utils.DeviceInfoHelper;
import common.SystemUtils;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.view.RecyclerDataSource;
import com.dorlevik.mobilefieldwork.view.dialog.ConfirmDialog;
import com.dorlevik.mobilefieldwork.view.dialog.DateTimeDialog;
import com.dorlevik.mobilefieldwork.view.dialog.DialogListener;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskRunner;
import com.dorlevik.rssdk.module.asynctask.BackgroundTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.AttendLocationListener;
import v0.AutoAttendManager;

import x4.IntentKeys;
import x4.JsonParser;
import x4.JsonUtils;
import x4.StorageUtils;
import x4.ViewFinder;

import y0.MessageDialog;

/**
 * Acts as its own RecyclerDataSource, so the adapter asks this activity for the item layout, the
 * item offsets and the row binding.
 */
public class AutoAttendTestActivity extends WqbBaseActivity implements AttendLocationListener, View.OnClickListener, RecyclerDataSource<AutoAttendTestBean, WqbRVBaseVieHolder>, AutoAttendListener {
    /**
     * Error banner; its click action depends on the current deviceStatus value.
     */
    private RelativeLayout errorTipLayout = null;
    private TextView errorTipText = null;

    private TextView reportPathText = null;
    private EditText imeiEdit = null;
    private EditText wifiSsidEdit = null;
    private EditText wifiMacEdit = null;
    private EditText latitudeEdit = null;
    private EditText longitudeEdit = null;
    private EditText addressEdit = null;
    private TextView dakaTimeText = null;

    private TextView statusText = null;
    private TextView testedNumText = null;
    private TextView failedNumText = null;
    private RecyclerView recyclerView = null;
    private RecyclerViewCommonAdapter<AutoAttendTestBean, WqbRVBaseVieHolder> resultAdapter = null;

    /**
     * Request queue limit is raised to 50 while this screen is open and set back to 5 in
     * onDestroy.
     */
    private RequestQueueManager requestQueue = null;
    private AutoAttendManager attendTaskHelper = null;
    /**
     * The tester holds the same attendUsers list object, so clearing and refilling that list in
     * place changes what the next run tests.
     */
    private AutoAttendTester autoAttendTester = null;
    /**
     * Last device problem found; initView's banner click handler uses it to pick the settings
     * screen or retry action.
     */
    private DeviceInfo.DeviceStatus deviceStatus = DeviceInfo.DeviceStatus.STATUS_OK;

    /**
     * Folder where report files are written; appendReport joins it with reportFileName.
     */
    private File reportDir = null;
    /**
     * Saved path of the photo returned by AttendPhotographActivity; buildAttendParams sends it as
     * imageid.
     */
    private String imagePath = null;
    /**
     * Name of the report file, set once per run in onActivityResult before the tester starts.
     */
    private String reportFileName = null;

    private List<AutoAttendTestBean> attendUsers = new ArrayList<>();
    /**
     * Backing list of the result RecyclerView: a start marker at index 0, one entry per failed
     * user, and an end marker after the run.
     */
    private List<AutoAttendTestBean> resultBeans = new ArrayList<>();
    /**
     * Run start time in whole seconds, used by onFinish4AutoAttend to compute the elapsed time.
     */
    private long runningStartTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492917);

        initView();
        reportDir = StorageUtils.getStorageDir(this.getApplicationContext());

        //网络请求
        requestQueue = RequestQueueManager.getInstance(this);
        // The batch test sends many punch requests, so a higher request limit lets them run at the
        // same time.
        requestQueue.setMaxRequests(50);

        //自动打卡
        AutoAttendManager.Builder builder = new AutoAttendManager.Builder(this);
        builder.setLocationListener(this);
        attendTaskHelper = builder.build();

        //自动测试助手
        autoAttendTester = new AutoAttendTester(this, attendUsers, this);

        // Without location permission, nothing is requested at startup; the user gets the
        // permission request later through the locate button.
        if (hasLocationPermission()) {//有权限
            refreshDeviceInfo();
        }
    }

    /**
     * Parses params.jsonList on a background thread, adding each entry that parses into an
     * AutoAttendTestBean to attendUsers and dropping entries that give null. On the main thread it
     * then fills the form from params.result. If result is missing, the fields stay empty because
     * loadTestData cleared them, and the status line is not updated.
     */
    private void loadAttendUsers(final JSONObject params) {
        AsyncTaskRunner.execute(new BackgroundTask<List<AutoAttendTestBean>>() {
            @Override
            public List<AutoAttendTestBean> doInBackground(Void... voids) {
                JSONArray jsonArray = params.optJSONArray("jsonList");
                // A missing or empty jsonList adds nobody, so the start button later refuses with
                // "请先获取打卡数据.".
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        AutoAttendTestBean bean = JsonParser.parseObject(jsonArray.optString(i), AutoAttendTestBean.class);
                        if (bean != null) {
                            attendUsers.add(bean);
                        }
                    }
                }

                return attendUsers;
            }

            @Override
            protected void onPostExecute(List<AutoAttendTestBean> attendTestEntities) {
                String TAG1 = "mAttendUsers.size() = " + attendUsers.size();

                // The loading dialog was shown in loadTestData and must be dismissed here on the
                // success path.
                dismissLoadingDialog();
                resultAdapter.notifyDataSetChanged();

                JSONObject resultResObject = params.optJSONObject("result");
                if (resultResObject == null) {
                    return;
                }

                String address = resultResObject.optString("address");
                String imei = resultResObject.optString("imei");
                String wifiSSID = resultResObject.optString("ssid");
                String wifiMac = resultResObject.optString("mac");
                String longitude = resultResObject.optString("longitude");//经度
                String latitude = resultResObject.optString("latitude");//纬度
                String dakaTime = resultResObject.optString("dakaTime");
                imeiEdit.setText(imei);
                wifiSsidEdit.setText(wifiSSID);
                wifiMacEdit.setText(wifiMac);
                latitudeEdit.setText(latitude);
                longitudeEdit.setText(longitude);
                addressEdit.setText(address);
                errorTipLayout.setVisibility(View.GONE);

                // Example: three parsed users produce the status line "测试对象：3人".
                statusText.setText(String.format("当前状态：测试对象拉取完毕，测试对象：%d人", attendUsers.size()));
                dakaTimeText.setText(dakaTime);
            }

        });
    }

    /**
     * Checks the coordinates before opening the photograph screen; the punch itself starts only
     * when that screen returns. A value of -1 is the sentinel for a field that failed to parse or
     * was never filled. Double.MIN_VALUE and 0 are treated as an invalid location and get a
     * different message.
     */
    private void startAttendPhotograph(double longitude, double latitude) {
        if (-1 == longitude || -1 == latitude) {
            onFail4AttendDk(context.getString(2131820766));
            return;
        } else if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude || 0 == longitude || 0 == latitude) {
            onFail4AttendDk(context.getString(2131820769));
            return;
        }

        String address = addressEdit.getText().toString().trim();
        Intent intent = new Intent(this, AttendPhotographActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, address);
        // Request code 257 must match the check in onActivityResult, or the returned photo is
        // ignored.
        startActivityForResult(intent, 257);
    }

    /**
     * 验证并构造打卡数据
     */
    private JSONObject buildAttendParams() {
        // These stay at -1 if parsing throws, so the -1 check below rejects them. For example, a
        // valid longitude with an empty latitude field leaves latitude at -1, and the method
        // returns null.
        double longitude = -1;
        double latitude = -1;

        try {
            longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
            latitude = Double.valueOf(latitudeEdit.getText().toString().trim());
        } catch (Exception e) {
            this.onFail4AttendDk("请填写正确的地址信息.");
        }

        if (-1 == longitude || -1 == latitude) {
            onFail4AttendDk(context.getString(2131820766));
            return null;
        } else if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude || 0 == longitude || 0 == latitude) {
            onFail4AttendDk(context.getString(2131820769));
            return null;
        }

        // Only reached with coordinates that parsed and are not -1, 0 or Double.MIN_VALUE.
        JSONObject jsonObject = new JSONObject();
        //定位相关
        String address = addressEdit.getText().toString().trim();
        JsonUtils.put(jsonObject, "longitude", longitude);
        JsonUtils.put(jsonObject, "latitude", latitude);
        JsonUtils.put(jsonObject, "address", address);
        JsonUtils.put(jsonObject, "loc_type", "0");
        JsonUtils.put(jsonObject, "type", "");
        //照片相关
        JsonUtils.put(jsonObject, "imageid", TextUtils.isEmpty(imagePath) ? "" : imagePath);
        JsonUtils.put(jsonObject, "time_id", "");
        //WiFi
        String wifiSSID = wifiSsidEdit.getText().toString().trim();
        String wifiMac = wifiMacEdit.getText().toString().trim();
        JsonUtils.put(jsonObject, "wifiSSID", wifiSSID);
        JsonUtils.put(jsonObject, "wifiMac", wifiMac);
        //IP&IMEI
        String ip = SystemUtils.getIpAddress();
        JsonUtils.put(jsonObject, "IPAddress", TextUtils.isEmpty(ip) ? "" : ip);
        // The imei key is sent as an empty string; imeiEdit is not read here.
        JsonUtils.put(jsonObject, "imei", "");
        //打卡时间
        JsonUtils.put(jsonObject, "dakaTime", dakaTimeText.getText().toString().trim());
        return jsonObject;
    }

    /**
     * 是否有定位权限
     */
    private boolean hasLocationPermission() {
        // Below Android M, permissions are granted at install time, so the result stays true.
        boolean locationPermissionOK = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            String TAG_ACCESS_COARSE_LOCATION = "[ACCESS_COARSE_LOCATION] permission = " + permissionCheck;
            // The fine-location check runs only after coarse is granted, so permissionCheck ends
            // up holding the first denial or the fine result.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                permissionCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                String TAG_ACCESS_FINE_LOCATION = "[ACCESS_FINE_LOCATION] permission = " + permissionCheck;
            }

            locationPermissionOK = (PackageManager.PERMISSION_DENIED != permissionCheck);
        }

        return locationPermissionOK;
    }

    private void initView() {
        /* 异常提示条 */
        errorTipLayout = ViewFinder.findView(this, R.id.qd_ll_error_tip);
        errorTipText = ViewFinder.findView(this, R.id.qd_tv_error_tip);
        // Dispatches on deviceStatus: open network settings, open location settings, show the
        // permission hint, or retry device detection. Any other status does nothing.
        errorTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1、打开网络 、 2、授予权限、 3、打开GPS
                if (DeviceInfo.DeviceStatus.NET_DISABLE == deviceStatus) {
                    SystemUtils.openNetworkSettings(context);
                } else if (DeviceInfo.DeviceStatus.LOCATION_PROVIDER == deviceStatus) {
                    SystemUtils.openLocationSettings(context);
                } else if (DeviceInfo.DeviceStatus.LOCATION_PERMISSION == deviceStatus) {
                    showToast(2131821207);
                } else if (DeviceInfo.DeviceStatus.LOCATION_ERROE == deviceStatus) {
                    refreshDeviceInfo();
                }
            }
        });
        // Hidden until a permission or location problem sets deviceStatus and shows it.
        errorTipLayout.setVisibility(View.GONE);

        /* 测试结果镜像路径 */
        reportPathText = findViewById(R.id.ada_report_path);

        /* 打卡信息填写 */
        imeiEdit = findViewById(R.id.ada_imei_edit);
        wifiSsidEdit = findViewById(R.id.ada_wifi_ssid_edit);
        wifiMacEdit = findViewById(R.id.ada_wifi_mac_edit);
        latitudeEdit = findViewById(R.id.ada_latitude_edit);
        longitudeEdit = findViewById(R.id.ada_longitude_edit);
        addressEdit = findViewById(R.id.ada_address_edit);
        //最新定位、开始测试
        findViewById(R.id.ada_location_btn).setOnClickListener(this);
        findViewById(R.id.ada_refresh_failed_items).setOnClickListener(this);
        findViewById(R.id.ada_start_btn).setOnClickListener(this);
        dakaTimeText = findViewById(R.id.ada_daka_time_text);
        dakaTimeText.setOnClickListener(this);

        /* 统计信息展示 */
        statusText = findViewById(R.id.ada_current_status_text);
        testedNumText = findViewById(R.id.ada_tested_num_text);
        failedNumText = findViewById(R.id.ada_failed_num_text);

        recyclerView = findViewById(R.id.ada_list_view);
        recyclerView.addItemDecoration(new WqbBaseRVItemDivider(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // RecyclerItemBuilder gets this activity, which supplies the row layout and binding
        // through the RecyclerDataSource methods.
        resultAdapter = new RecyclerViewCommonAdapter<>(new RecyclerItemBuilder<>(this));
        recyclerView.setAdapter(resultAdapter);
        // The adapter holds resultBeans itself, so later clear/add calls on that list plus notify
        // calls are what refresh the list.
        resultAdapter.setDataList(resultBeans);
    }

    /**
     * Clears attendUsers in place and resets the form before asking the server for new test data.
     * The loading dialog shown here is dismissed in loadAttendUsers' onPostExecute or in
     * onFailure.
     */
    private void loadTestData() {
        attendUsers.clear();
        imeiEdit.setText("");
        wifiSsidEdit.setText("");
        wifiMacEdit.setText("");
        latitudeEdit.setText("");
        longitudeEdit.setText("");
        addressEdit.setText("");

        testedNumText.setText(String.format("已测用户：%d", 0));
        failedNumText.setText(String.format("失败用户：%d", 0));
        showLoadingDialog();

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/support/kq/autocheck.mb?method=loadSqlData");
        y0.RequestHelper.addCommonParams(context, builder);
        requestQueue.sendRequest(builder.build(), new ResponseListener() {
            @Override
            public void onSuccess(RsNetworkResponse networkResponse) {
                String TAG = "result = " + networkResponse.getDataStr();
                JSONObject jsonObject = JsonUtils.toJSONObject(networkResponse.getDataStr());
                // A state of "1" means success; any other state goes through the same onFailure
                // path as a network error, using the server's meg text.
                if ("1".equals(jsonObject.optString("state"))) {//请求成功
                    loadAttendUsers(jsonObject);
                } else {//请求失败
                    String meg = jsonObject.optString("meg");
                    onFailure(new RsHttpError(meg));
                }
            }

            @Override
            public void onFailure(RsHttpError error) {
                dismissLoadingDialog();
                statusText.setText(String.format("当前状态：测试对象拉取失败"));
                // The error's text goes into the dialog, so both network errors and server-side
                // refusals reach the user.
                onFail4AttendDk("未配置测试数据(" + error.toString() + ")");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Without permission, it asks for both location permissions under request code 1001 and
     * returns; onRequestPermissionsResult calls this method again once they are granted.
     */
    private void refreshDeviceInfo() {
        if (!hasLocationPermission()) {//请求临时权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            }
            return;
        }

        // 先隐藏错误提示条
        if ((DeviceInfo.DeviceStatus.LOCATION_PERMISSION == deviceStatus ||
                DeviceInfo.DeviceStatus.LOCATION_ERROE == deviceStatus) &&
                errorTipLayout.getVisibility() == View.VISIBLE) {
            errorTipLayout.setVisibility(View.GONE);
        }

        // 1、WiFi
        if (SystemUtils.getNetworkType(context) == 0) {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
            if (manager != null && manager.isWifiEnabled()) {
                WifiInfo wifiInfo = manager.getConnectionInfo();
                wifiSsidEdit.setText(wifiInfo.getSSID());
                wifiMacEdit.setText(wifiInfo.getBSSID());
            }
        }

        // 2、IMEI
        DeviceInfoHelper helper = new DeviceInfoHelper(context);
        imeiEdit.setText(helper.getDeviceId().toString());

        // 3、定位
        latitudeEdit.setText("");
        longitudeEdit.setText("");
        addressEdit.setText("");
        attendTaskHelper.startLocation();

    }

    /**
     * Stops location updates and the tester before releasing the queue, and puts the queue limit
     * back to its normal 5.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.setMaxRequests(5);
        attendTaskHelper.release();
        autoAttendTester.stop();
        requestQueue.release();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when no run is in progress; otherwise the user must confirm first.
        if (!autoAttendTester.isRunning()) {
            super.onBackPressed();
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setDialogListener(new DialogListener() {
            @Override
            public void onCancel(Dialog dialog) {

            }

            @Override
            public void onConfirm(Dialog dialog) {
                // finish leads to onDestroy, which stops the tester.
                finish();
            }
        });
        confirmDialog.setContent("正在打卡，是否停止并退出？");
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        // 获取测试数据
        if (R.id.ada_refresh_failed_items == v.getId()) {
            loadTestData();
        } else if (R.id.ada_daka_time_text == v.getId()) {
            // The time picker writes its choice into dakaTimeText in "yyyy-MM-dd HH:mm:ss" form,
            // and buildAttendParams sends that text as dakaTime.
            DateTimeDialog timePickerDialog = new DateTimeDialog(this, 1048575L, new DateTimeDialog.Listener() {
                @Override
                public void onDateTimeSet(long timeMillis, int year, int month, int day_of_month, int hour_of_day, int minute) {
                    dakaTimeText.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm:ss"));
                }
            });
            timePickerDialog.show();
        }
        // 定位
        else if (R.id.ada_location_btn == v.getId()) {
            refreshDeviceInfo();
        }
        // 照片
        else if (R.id.ada_start_btn == v.getId()) {
            // Refuses to start while a run is in progress or before any test users have been
            // loaded.
            if (autoAttendTester.isRunning()) {
                onFail4AttendDk("正在打卡.");
                return;
            } else if (attendUsers.size() <= 0) {
                onFail4AttendDk("请先获取打卡数据.");
                return;
            }
            //开始测试
            try {
                double longitude = -1;
                double latitude = -1;
                // Double.valueOf throws on empty or non-numeric text, and the catch below turns
                // that into a single error message.
                longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
                latitude = Double.valueOf(latitudeEdit.getText().toString().trim());

                this.startAttendPhotograph(longitude, latitude);
            } catch (Exception e) {
                this.onFail4AttendDk("请填写正确的地址信息.");
            }
        }
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Leaves a 2-pixel gap under each row and no other spacing.
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public int getRVCreateItemLayoutId() {
        return 2131492916;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, final AutoAttendTestBean bean) {
        TextView USER_ID_TV = holder.itemView.findViewById(R.id.atari_user_id_text);
        TextView STAFF_NAME_TV = holder.itemView.findViewById(R.id.atari_staff_name_text);
        TextView DAKA_STATUS_TV = holder.itemView.findViewById(R.id.atari_daka_status_text);
        TextView TEST_REPORT_TV = holder.itemView.findViewById(R.id.atari_reoprt_btn);


        USER_ID_TV.setText(bean.USER_ID);
        STAFF_NAME_TV.setText(bean.staff_name);
        //特殊Item，用于UI显示
        if (-2 == bean.status) {
            USER_ID_TV.setVisibility(View.GONE);
            DAKA_STATUS_TV.setVisibility(View.GONE);
            TEST_REPORT_TV.setVisibility(View.GONE);
            return;
        }
        USER_ID_TV.setVisibility(View.VISIBLE);
        DAKA_STATUS_TV.setVisibility(View.VISIBLE);
        TEST_REPORT_TV.setVisibility(View.VISIBLE);

        // Status -1 shows a fixed not-punched label; any other status shows bean.statusStr.
        DAKA_STATUS_TV.setText(-1 == bean.status ? "未打卡" : bean.statusStr);
        // Color choice: -1 gets one color, 1 gets another, and every other status gets the default
        // passColor.
        int passColor = 2131099922;
        if (-1 == bean.status) {//未打卡
            passColor = 2131099727;
        } else if (1 == bean.status) {
            passColor = 2131099912;
        }
        DAKA_STATUS_TV.setTextColor(getResources().getColor(passColor));
        TEST_REPORT_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with no report text ignore taps.
                if (TextUtils.isEmpty(bean.reportStr)) {
                    return;
                }
                (new MessageDialog(context, bean.reportStr)).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the photograph screen (request code 257) starts a run.
        if (Activity.RESULT_OK != resultCode || 257 != requestCode) {
            return;
        }

        if (data != null) {// 从拍照页面返回
            FileUploadBean imgBean = (FileUploadBean) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            // An empty savePath means the upload failed, so no run starts and the previous results
            // stay on screen.
            imagePath = imgBean.savePath;
            if (TextUtils.isEmpty(imagePath)) {
                onFail4AttendDk("照片上传失败");
                return;
            }

            // Each run gets a new report file named after its start time, so failures from
            // different runs go to different files.
            reportFileName = "打卡测试报告-" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))) + ".txt";
            recyclerView.scrollToPosition(0);
            reportPathText.setText(String.format("报告保存路径：%s/%s", reportDir.getAbsolutePath(), reportFileName));
            // Kept hidden until onFinish4AutoAttend finds at least one failure.
            reportPathText.setVisibility(View.GONE);//先隐藏掉,end后再展示
            resultBeans.clear();
            AutoAttendTestBean startBean = new AutoAttendTestBean();
            // The start marker sits at index 0, so resultBeans.size() - 1 is the number of failed
            // users throughout the run.
            startBean.status = -2;//用于UI显示调整使用
            startBean.staff_name = "[批量测试开始] 正在打卡.....";
            resultBeans.add(startBean);
            resultAdapter.notifyDataSetChanged();
            testedNumText.setText(String.format("已测用户：%d", 0));
            failedNumText.setText(String.format("失败用户：%d", 0));

            //构造数据进行打卡
            JSONObject params = buildAttendParams();

            // Seconds, to match the seconds value computed in onFinish4AutoAttend.
            runningStartTime = System.currentTimeMillis() / 1000l;
            autoAttendTester.start(params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) { // 权限申请：定位权限
            int permission = 0;
            // Stops at the first denial; if nothing is denied, the value is the last result, which
            // means granted.
            for (int result : grantResults) {
                permission = result;
                if (PackageManager.PERMISSION_DENIED == result) {
                    break;
                }
            }

            if (PackageManager.PERMISSION_DENIED == permission) {
                // 申请权限失败
                deviceStatus = DeviceInfo.DeviceStatus.LOCATION_PERMISSION;
                errorTipText.setText(2131821207);
                errorTipLayout.setVisibility(View.VISIBLE);
                showToast(2131821207);
            } else {// 申请权限成功
                if (DeviceInfo.DeviceStatus.LOCATION_PERMISSION == deviceStatus && errorTipLayout.getVisibility() == View.VISIBLE) {
                    errorTipLayout.setVisibility(View.GONE);
                }
                errorTipLayout.setVisibility(View.GONE);
                // Runs device detection again now that location access is allowed.
                refreshDeviceInfo();
            }
        }
    }

    /* ********************** 自动打卡实现 ******************** */
    @Override
    public void onSuccess4AutoAttend(AutoAttendTestBean bean) {

    }

    @Override
    public void onFailed4AutoAttend(AutoAttendTestBean bean) {
        // The report is written at once, while the list update is posted to run after a short
        // delay.
        appendReport(bean.reportStr);
        final AutoAttendTestBean failedBean = bean;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Because the start marker sits at index 0, failures fill indexes 1, 2 and so on,
                // and size - 1 gives the failure count. For example, after two failures size is 3
                // and the label shows 2.
                resultBeans.add(failedBean);
                failedNumText.setText(String.format("失败用户：%d", resultBeans.size() - 1));

                resultAdapter.notifyItemInserted(resultBeans.size() - 1);
            }
        }, 100l);
    }

    @Override
    public void onTestedAutoAttendNum(final int num) {
        String TAG = "num = " + num;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                testedNumText.setText(String.format("已测用户：%d", num));
            }
        }, 100l);
    }

    @Override
    public void onFinish4AutoAttend(final int earthMiles) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis() / 1000l;
                String TAG = "mRunningStartTime = " + runningStartTime;
                String TAG_12 = "now = " + now;
                // Whole seconds between runningStartTime and now; a run under one second shows 0.
                int spend = (int) (now - runningStartTime);

                AutoAttendTestBean startBean = new AutoAttendTestBean();
                startBean.status = -2;//用于UI显示调整使用
                if (resultBeans.size() > 1) {
                    startBean.staff_name = "[批量测试结束] " + (resultBeans.size() - 1) + "人打卡失败, 耗时 " + spend + "秒";
                    reportPathText.setVisibility(View.VISIBLE);
                } else {
                    startBean.staff_name = "[批量测试结束] 所有人打卡正常, 耗时 " + spend + "秒";
                }
                resultBeans.add(startBean);
                resultAdapter.notifyItemInserted(resultBeans.size() - 1);
                recyclerView.scrollToPosition(resultBeans.size());
            }
        }, 100l);
    }

    /* ********************** 打卡自动化 - 本地IO ******************** */
    private void appendReport(String reportStr) {
        // Opens the report in append mode, so each failed user's report is added after the earlier
        // ones, with a blank line between entries.
        File file = new File(reportDir.getAbsolutePath(), reportFileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file, true);
            // getBytes uses the platform default charset to encode the report text.
            outputStream.write(reportStr.getBytes());
            outputStream.write("\n\n".getBytes());

            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChange(BDLocation bdLocation) {
        // 当前若定位成功, 那么无需设置地址.
        double longitude = -1;
        double latitude = -1;
        try {
            longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
            latitude = Double.valueOf(latitudeEdit.getText().toString().trim());
        } catch (Exception e) {
        }
        String address = addressEdit.getText().toString().trim();
        if (-1 != longitude && -1 != latitude && !TextUtils.isEmpty(address)) {
            errorTipLayout.setVisibility(View.GONE);
            return;
        }

        address = bdLocation.getAddrStr();
        latitudeEdit.setText(String.valueOf(bdLocation.getLatitude()));
        longitudeEdit.setText(String.valueOf(bdLocation.getLongitude()));
        if (TextUtils.isEmpty(address)) {
            deviceStatus = DeviceInfo.DeviceStatus.LOCATION_ERROE;
            errorTipText.setText(2131821206);
            errorTipLayout.setVisibility(View.VISIBLE);
        } else {
            String poitName = null;
            if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                for (Poi poi : bdLocation.getPoiList()) {
                    if (TextUtils.isEmpty(poitName)) {
                        poitName = poi.getName();// 取首条记录为名称。
                        break;
                    }
                }
            }
            // With a POI named "A" and address "B", the field shows "A-B"; with no POI it shows
            // just the address.
            address = !TextUtils.isEmpty(poitName) ? poitName + "-" + address : address;
            addressEdit.setText(address);
        }
    }

    /**
     * Shared error path used for validation, network and upload failures; it also dismisses the
     * loading dialog, so a failure during loading does not leave it on screen.
     */
    public void onFail4AttendDk(String errorMsg) {
        dismissLoadingDialog();
        MessageDialog messageDialog = new MessageDialog(this, errorMsg);
        messageDialog.show();
    }
}
