/*
 * Drives a manual batch check-in test screen: it pulls a list of test users and default parameters
 * from the server, fills the device, Wi-Fi, location and time fields, then runs AutoAttendManager
 * over those users. Location comes from a LocationClient callback into onLocationChange, but
 * values already typed or loaded are kept. A check-in run first opens AttendPhotographActivity,
 * and onActivityResult uses the returned photo path to build the request JSON and start the
 * manager. The manager then reports progress, failures and completion through the listener
 * callbacks, which append rows to reportList and failure lines to a report file. reportList always
 * begins with a header row, so its size minus one is the failure count.
 */
package com.dorlevik.mobilefieldwork.ui.autotest;

import network.DownloadResult;
import download.HttpClient;
import http.HttpRequest;
import network.HttpResponseCallback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.AutoAttendListener;
import app.attendance.AutoAttendManager;
import common.SystemUtils;
import app.common.DeviceStatus;
import recycler.RVItemListener;
import recycler.RVAdapterCallback;
import app.dialog2.DatePickerDialog;
import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import http.HttpError;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.transfer.ServerNoticeDialog;
import app.util.DateUtils;
import app.util.DeviceUuidFactory;
import app.util.FileUtils;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;
import viewholder.ViewHolderFactory;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendPhotographActivity;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;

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

import app.attend.model.AttendRecord;

import upload.UploadResult;

import task.AsyncRunner;
import task.BackgroundTask;
import location.LocationClient;
import location.LocationListener;

public class AutoAttendActivity extends WqbBaseActivity implements LocationListener, View.OnClickListener,
        RVAdapterCallback<AttendRecord, WqbRVBaseVieHolder>, AutoAttendListener, RVItemListener {
    /**
     * Banner shown when locating or permissions fail; tapping it acts on the current
     * locationStatus.
     */
    public RelativeLayout tipLayout = null;
    public TextView tipTitle = null;

    public TextView reportRemindTv = null;
    public EditText imeiEdit = null;
    public EditText wifiNameEdit = null;
    public EditText wifiMacEdit = null;
    public EditText latitudeEdit = null;
    public EditText longitudeEdit = null;
    public EditText addressEdit = null;
    public TextView dateTimeEdit = null;
    public TextView curStatusTv = null;
    public TextView testedTv = null;
    public TextView failedTv = null;
    public RecyclerView reportRecycler = null;
    /**
     * Adapter bound to reportList, not to attendUsers, so it shows only the header, failure and
     * summary rows of the current run.
     */
    public RecyclerViewCommonAdapter<AttendRecord, WqbRVBaseVieHolder> reportAdapter = null;

    public HttpClient httpClient = null;
    public LocationClient locationClient;

    /**
     * Created in onCreate with attendUsers, and asked through isRunning() whether a batch is in
     * progress, which blocks a second run and guards the back key.
     */
    public AutoAttendManager checkInManager = null;

    /**
     * Last location-related problem. It selects the banner's tap action and decides when the
     * banner may be hidden again.
     */
    public DeviceStatus locationStatus = DeviceStatus.STATUS_OK;

    /**
     * Directory for the text report. It is combined with reportFileName, which is set anew for
     * each run in onActivityResult.
     */
    public File reportDir = null;
    public String photoPath = null;
    public String reportFileName = null;

    /**
     * Test users parsed from the server's jsonList. The check-in button refuses to start while
     * this list is empty.
     */
    public List<AttendRecord> attendUsers = new ArrayList<>();
    // 测试报告
    public List<AttendRecord> reportList = new ArrayList<>();

    /**
     * Run start in epoch seconds, used by onFinish4AutoAttend to print the elapsed time.
     */
    public long startTime = 0;

    /**
     * Handles the answer to the 1001 request made in startLocating. Any single denied entry counts
     * as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (1001 == requestCode) {
            boolean isGranted = true;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_DENIED == result) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                Logger.debug("granted permission.");

                // When the banner was showing for a permission problem, a grant makes it obsolete.
                // The banner is then hidden in every granted case.
                if (DeviceStatus.LOCATION_PERMISSION == locationStatus
                        && View.VISIBLE == tipLayout.getVisibility()) {
                    tipLayout.setVisibility(View.GONE);
                }
                this.tipLayout.setVisibility(View.GONE);

                // Permissions are now present, so startLocating skips the request branch and goes
                // straight to reading Wi-Fi, device id and location.
                this.startLocating();
            } else {
                // Recording this status makes a later banner tap reopen the permission dialog
                // instead of retrying location.
                this.locationStatus = DeviceStatus.LOCATION_PERMISSION;

                String msg = LocalizedStrings.getResourceString(R.string.work_attend_location_permisssion_txt, "mob_msg_0011");
                this.tipTitle.setText(msg);
                this.tipLayout.setVisibility(View.VISIBLE);

                showPermissionDialog(msg, "mob_msg_0011");
            }
        }
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.auto_attend_report_item_layout;
    }

    @Override
    public int getRVItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Leaves 2 pixels below each report row and none on the other sides.
        outRect.set(0, 0, 0, 2);
    }

    /**
     * Row status codes: -2 marks a header or summary row (only the name text is shown), -1 means
     * not checked in (grey), 1 means success (green), and any other value uses statusStr in red.
     */
    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, final AttendRecord item) {
        TextView idTv = holder.itemView.findViewById(R.id.auto_attend_report_item_id_tv);
        TextView nameTv = holder.itemView.findViewById(R.id.auto_attend_report_item_name_tv);
        TextView statusTv = holder.itemView.findViewById(R.id.auto_attend_report_item_status_tv);
        TextView detailTv = holder.itemView.findViewById(R.id.auto_attend_report_item_detail_tv);

        idTv.setText(item.USER_ID);
        nameTv.setText(item.staff_name);

        // Header rows such as "[批量测试开始]" are plain text lines, so the id, status and detail views
        // are hidden.
        if (-2 == item.status) {
            idTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
            detailTv.setVisibility(View.GONE);
        } else {
            idTv.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.VISIBLE);
            detailTv.setVisibility(View.VISIBLE);

            statusTv.setText((-1 == item.status) ? "未打卡" : item.statusStr);
            // For example, status 0 gives statusStr in rs_red, while status 1 gives rs_green.
            int textColorResId = (-1 == item.status ? R.color.default_gray : (1 == item.status ? R.color.rs_green : R.color.rs_red));
            statusTv.setTextColor(this.getResources().getColor(textColorResId));

            detailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail tap shows the record's reportStr in a dialog, and does nothing
                    // when that text is empty.
                    if (TextUtils.isEmpty(item.reportStr)) {
                        return;
                    }

                    ServerNoticeDialog dialog = new ServerNoticeDialog(context, item.reportStr);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Binds every view and wires the click handlers. onCreate calls it first because startLocating
     * and the callbacks write into these fields.
     */
    public final void initView() {
        // 定位结果提醒
        tipLayout = ViewFinder.findView(this, R.id.device_info_view_layout);
        tipTitle = ViewFinder.findView(this, R.id.device_info_title_tv);
        // Each status gets its own remedy: network settings, location settings, the permission
        // dialog, or a new location attempt. Other statuses do nothing.
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceStatus.NET_DISABLE == locationStatus) {
                    SystemUtils.openNetworkSettings(context);
                } else if (DeviceStatus.LOCATION_PROVIDER == locationStatus) {
                    SystemUtils.openLocationSettings(context);
                } else if (DeviceStatus.LOCATION_PERMISSION == locationStatus) {
                    showPermissionDialogRes(R.string.work_attend_location_permisssion_txt, "mob_msg_0011");
                } else if (DeviceStatus.LOCATION_ERROE == locationStatus) {
                    startLocating();
                }
            }
        });
        tipLayout.setVisibility(View.GONE);

        reportRemindTv = findViewById(R.id.auto_attend_report_remind_tv);

        imeiEdit = findViewById(R.id.auto_attend_imei_edit);
        wifiNameEdit = findViewById(R.id.auto_attend_wifi_name_edit);
        wifiMacEdit = findViewById(R.id.auto_attend_wifi_mac_edit);

        latitudeEdit = findViewById(R.id.auto_attend_la_edit);
        longitudeEdit = findViewById(R.id.auto_attend_lo_edit);
        addressEdit = findViewById(R.id.auto_attend_add_edit);

        findViewById(R.id.auto_attend_req_device_info_btn).setOnClickListener(this);
        findViewById(R.id.auto_attend_req_autocheck_btn).setOnClickListener(this);
        findViewById(R.id.auto_attend_req_checkinout_btn).setOnClickListener(this);

        dateTimeEdit = findViewById(R.id.auto_attend_date_time_edit);
        dateTimeEdit.setOnClickListener(this);

        curStatusTv = findViewById(R.id.auto_attend_req_cur_status_tv);
        testedTv = findViewById(R.id.auto_attend_req_tested_tv);
        failedTv = findViewById(R.id.auto_attend_req_failed_tv);

        reportRecycler = findViewById(R.id.auto_attend_checkinout_report_rv);
        reportRecycler.addItemDecoration(new WqbBaseRVItemDivider(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        reportRecycler.setLayoutManager(layoutManager);
        reportAdapter = new RecyclerViewCommonAdapter<>(new ViewHolderFactory<AttendRecord>(this));
        reportRecycler.setAdapter(reportAdapter);

        // Hands reportList to the adapter once. Later code mutates that same list and only calls
        // notify methods.
        reportAdapter.setItems(reportList);
    }

    /**
     * Checks coarse location first and checks fine location only if coarse was granted. The result
     * is true unless the last checked permission is denied, so a denied coarse permission returns
     * false without checking fine.
     */
    public final boolean hasLocationPermission() {
        int result = this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        Logger.debug("[ACCESS_COARSE_LOCATION] permission = " + result);
        if (PackageManager.PERMISSION_GRANTED == result) {
            result = this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            Logger.debug("[ACCESS_FINE_LOCATION] permission = " + result);
        }

        return PackageManager.PERMISSION_DENIED != result;
    }

    /**
     * Clears the fields and counters before fetching, so a failed fetch leaves them empty.
     * attendUsers is cleared here because loadAttendUsers appends to it.
     */
    public final void loadTestData() {
        attendUsers.clear();
        imeiEdit.setText("");
        wifiNameEdit.setText("");
        wifiMacEdit.setText("");
        latitudeEdit.setText("");
        longitudeEdit.setText("");
        addressEdit.setText("");

        testedTv.setText(String.format("已测用户：%d", 0));
        failedTv.setText(String.format("失败用户：%d", 0));

        // The loading dialog is dismissed either in onError or in loadAttendUsers' onPostExecute.
        showLoadingDialog();
        // 获取接口
        String requestUrl = "/DorlevikPlatform/support/kq/autocheck.mb?method=loadSqlData";
        // The endpoint path is relative. HttpHelper.addCommonParams adds the shared request
        // parameters before the request is built.
        HttpRequest.RequestBuilder reqBuilder = HttpHelper.addCommonParams(
                context,
                new HttpRequest.RequestBuilder(requestUrl)
        );
        httpClient.enqueueRequest(reqBuilder.build(), new HttpResponseCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(HttpError httpError) {
                dismissLoadingDialog();
                curStatusTv.setText(String.format("当前状态：测试对象拉取失败"));
                onFail4AttendDk("未配置测试数据(" + httpError.toString() + ")");
            }

            // A response counts as successful only when its "state" field is the string "1".
            // Otherwise the "meg" text is passed to onError, which shows it inside the "未配置测试数据"
            // failure notice.
            @Override
            public void onSuccess(DownloadResult result) {
                Logger.debug("result = " + result.getDataStr());
                JSONObject jo = JsonUtils.parseJsonSafely(result.getDataStr());
                final String APP_RESPONSE_SUCCESS = "1";
                if (!APP_RESPONSE_SUCCESS.equals(jo.optString("state"))) {
                    String msg = jo.optString("meg");

                    onError(new HttpError(msg));
                    return;
                }

                loadAttendUsers(jo);
            }
        });
    }

    /**
     * Parses jsonList on a background task, then updates the UI in onPostExecute. The same JSON
     * object supplies the default test parameters.
     */
    public final void loadAttendUsers(final JSONObject jo) {
        AsyncRunner.execute(new BackgroundTask<List<AttendRecord>>() {
            @Override
            public List<AttendRecord> doInBackground(Object... objects) {
                // Each array entry is read as a string and converted with Gson. Entries that yield
                // null are skipped, so the user count can be lower than the array length.
                JSONArray ja = jo.optJSONArray("jsonList");
                if (null != ja && ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {
                        String jsonStr = ja.optString(i);
                        AttendRecord item = GsonUtil.fromJson(jsonStr, AttendRecord.class);
                        if (null != item) {
                            attendUsers.add(item);
                        }
                    }
                }

                return attendUsers;
            }

            @Override
            public void onPostExecute(List<AttendRecord> result) {
                if (null == attendUsers) {
                    return;
                }

                Logger.debug("mAttendUsers.size() = " + attendUsers.size());
                dismissLoadingDialog();

                // Refreshes the report list view; the loaded users themselves are not shown in it.
                reportAdapter.notifyDataSetChanged();

                // 测试参数
                JSONObject resultJson = jo.optJSONObject("result");
                // Without a "result" object the users stay loaded, but the parameter fields keep
                // the blanks set in loadTestData and the status line is not updated.
                if (null == resultJson) {
                    return;
                }

                String address = resultJson.optString("address");
                String imei = resultJson.optString("imei");
                String ssid = resultJson.optString("ssid");

                String mac = resultJson.optString("mac");
                String longitude = resultJson.optString("longitude");
                String latitude = resultJson.optString("latitude");
                String dakaTime = resultJson.optString("dakaTime");

                // Server values overwrite whatever startLocating or onLocationChange filled in.
                // Because onLocationChange keeps non-empty fields, later location updates leave
                // these values alone.
                imeiEdit.setText(imei);
                wifiNameEdit.setText(ssid);
                wifiMacEdit.setText(mac);
                latitudeEdit.setText(latitude);
                longitudeEdit.setText(longitude);
                addressEdit.setText(address);

                tipLayout.setVisibility(View.GONE);

                curStatusTv.setText(String.format("当前状态：测试对象拉取完毕，测试对象：%d人", attendUsers.size()));

                dateTimeEdit.setText(dakaTime);
            }
        });
    }

    /**
     * Asks for both location permissions when they are missing and returns.
     * onRequestPermissionsResult calls this method again after a grant.
     */
    public final void startLocating() {
        if (!this.hasLocationPermission()) {
            this.requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001
            );
            return;
        }

        // A successful retry makes a permission or locating-error banner obsolete. Network and
        // provider banners stay visible.
        if ((DeviceStatus.LOCATION_PERMISSION == locationStatus
                || DeviceStatus.LOCATION_ERROE == locationStatus)
                && View.VISIBLE == tipLayout.getVisibility()) {

            tipLayout.setVisibility(View.GONE);
        }

        Logger.debug("startLocation....");
        // Wifi信息
        String[] wifiInfo = ScreenUtils.getWifiInfo();
        // Index 1 of getWifiInfo goes to the name field and index 0 to the MAC field.
        wifiNameEdit.setText(wifiInfo[1]);
        wifiMacEdit.setText(wifiInfo[0]);
        // IMEI
        String deviceId = DeviceUuidFactory.Companion.getInstance(context).getDeviceId();
        // The IMEI field shows the id from DeviceUuidFactory.
        imeiEdit.setText(deviceId);
        // 地址信息
        latitudeEdit.setText("");
        longitudeEdit.setText("");
        addressEdit.setText("");

        // A failure to start the location client is only logged; the fields stay empty.
        try {
            this.locationClient.start();
        } catch (Exception e) {
            Logger.debug("百度定位SDK启动异常: " + e.getMessage());
        }
    }

    /**
     * Appends the line plus a blank line to reportDir/reportFileName, creating the file on first
     * write. reportFileName must already be set by onActivityResult.
     */
    public final void appendReportLine(String line) {
        File file = new File(reportDir.getAbsolutePath(), reportFileName);
        try {
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(line.getBytes());
            fos.write("\n\n".getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 257 is the photograph screen started by checkInWithLocation. Only a RESULT_OK
     * with data begins a batch run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode
                && 257 == requestCode) {
            if (null == data) {
                return;
            }

            UploadResult result = (UploadResult) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            // The upload result's savePath becomes photoPath, which buildCheckInJson sends as
            // "imageid".
            this.photoPath = result.savePath;

            if (!TextUtils.isEmpty(this.photoPath)) {
                // Stamping the file name with the current time to the second gives each run its
                // own report file.
                this.reportFileName = "打卡测试报告-" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))+".txt";
                reportRecycler.scrollToPosition(0);
                reportRemindTv.setText(String.format("报告保存路径：%s/%s", reportDir.getAbsolutePath(), reportFileName));
                // The path text is prepared now but stays hidden until onFinish4AutoAttend finds
                // at least one failure.
                reportRemindTv.setVisibility(View.GONE);

                // Resets the report to a single header row (status -2), so failures appended later
                // sit at index 1 and above.
                this.reportList.clear();

                AttendRecord item = new AttendRecord();
                item.status = -2;
                item.staff_name = "[批量测试开始] 正在打卡.....";
                this.reportList.add(item);
                this.reportAdapter.notifyDataSetChanged();

                testedTv.setText(String.format("已测用户：%d", 0));
                failedTv.setText(String.format("失败用户：%d", 0));

                // Reads the edited fields at this moment, so edits made during the photo step are
                // included.
                JSONObject param = this.buildCheckInJson();
                // Stored in seconds to match the seconds computed in onFinish4AutoAttend.
                this.startTime = System.currentTimeMillis() / 1000;
                this.checkInManager.startAttend(param);
            } else {
                // An empty savePath stops the run before the manager starts.
                this.onFail4AttendDk("照片上传失败");
            }
        }
    }

    /**
     * Checks the coordinates before the photo step so a bad location never leads to taking a
     * photo. The address is passed to AttendPhotographActivity.
     */
    public final void checkInWithLocation(double longitude, double latitude) {
        // -1 is the value left when parsing fails elsewhere, so it is treated as no location.
        if (-1 == longitude || -1 == latitude) {
            this.onFail4AttendDk(LocalizedStrings.getResourceString(R.string.home_attend_checkinout_failure_txt, "mob_msg_0016"));
            return;
        }

        // Double.MIN_VALUE (the smallest positive double) and exact zero are both rejected as
        // invalid fixes.
        if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude
                || 0 == longitude || 0 == latitude) {
            this.onFail4AttendDk(LocalizedStrings.getResourceText(R.string.home_attend_location_error_txt));
            return;
        }

        // 地址填写信息
        String address = addressEdit.getText().toString().trim();

        Intent intent = new Intent(this, AttendPhotographActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, address);
        // The result comes back in onActivityResult under the same 257 code.
        startActivityForResult(intent, 257);
    }

    /**
     * Builds the check-in payload from the current field contents.
     */
    public final JSONObject buildCheckInJson() {
        // 位置信息
        double longitude = -1;
        double latitude = -1;
        // If either parse throws, an error dialog is shown and the coordinate left at -1 makes the
        // next check return null.
        try {
            longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
            latitude = Double.valueOf(latitudeEdit.getText().toString().trim());
        } catch (Exception e) {
            this.onFail4AttendDk("请填写正确的地址信息.");
        }

        if (-1 == longitude || -1 == latitude) {
            this.onFail4AttendDk(LocalizedStrings.getResourceString(R.string.home_attend_checkinout_failure_txt, "mob_msg_0016"));
            return null;
        }

        if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude
                || 0 == longitude || 0 == latitude) {
            this.onFail4AttendDk(LocalizedStrings.getResourceText(R.string.home_attend_location_error_txt));
            return null;
        }

        final JSONObject paramJson = new JSONObject();

        String address = addressEdit.getText().toString().trim();

        JsonUtils.putSafely(paramJson, "longitude", longitude);
        JsonUtils.putSafely(paramJson, "latitude", latitude);
        JsonUtils.putSafely(paramJson, "address", address);

        // loc_type, type and time_id are sent as fixed values; only location, address, photo,
        // Wi-Fi, IP and time come from the screen.
        JsonUtils.putSafely(paramJson, "loc_type", "0");
        JsonUtils.putSafely(paramJson, "type", "");

        // Empty strings replace a missing photo path and a missing IP address, so those keys are
        // always present.
        JsonUtils.putSafely(paramJson, "imageid", TextUtils.isEmpty(this.photoPath) ? "" : this.photoPath);
        JsonUtils.putSafely(paramJson, "time_id", "");

        String wifiSSID = this.wifiNameEdit.getText().toString().trim();
        String wifiMac = this.wifiMacEdit.getText().toString().trim();

        JsonUtils.putSafely(paramJson, "wifiSSID", wifiSSID);
        JsonUtils.putSafely(paramJson, "wifiMac", wifiMac);
        String ipAddress = ScreenUtils.getIpAddress();
        JsonUtils.putSafely(paramJson, "IPAddress", TextUtils.isEmpty(ipAddress) ? "" : ipAddress);
        // The imei key is sent as an empty string; the IMEI field's text is not read here.
        JsonUtils.putSafely(paramJson, "imei", "");

        // dakaTime comes from the date field, filled by the server default or the date picker.
        JsonUtils.putSafely(paramJson, "dakaTime", dateTimeEdit.getText().toString().trim());

        return paramJson;
    }

    /**
     * Location callback. It writes the fix only when the coordinate or address fields are missing
     * or unparsable.
     */
    @Override
    public void onLocationChange(BDLocation bdLocation) {
        // Fields that do not parse leave the -1 values, which counts as missing.
        double longitude = -1;
        double latitude = -1;
        try {
            longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
            latitude = Double.valueOf(latitudeEdit.getText().toString().trim());
        } catch (Exception e) {
        }

        String address = addressEdit.getText().toString().trim();
        // Example: latitude "31.2", longitude "121.5" and a non-empty address keep the typed
        // values and only hide the banner.
        if (-1 != longitude && -1 != latitude && !TextUtils.isEmpty(address)) {
            tipLayout.setVisibility(View.GONE);
            return;
        }

        address = bdLocation.getAddrStr();

        // The coordinates are written even when the address lookup fails, so only the address
        // field stays empty.
        latitudeEdit.setText(String.valueOf(bdLocation.getLatitude()));
        longitudeEdit.setText(String.valueOf(bdLocation.getLongitude()));

        // Without an address the status becomes LOCATION_ERROE, and a banner tap then calls
        // startLocating again.
        if (TextUtils.isEmpty(address)) {
            this.locationStatus = DeviceStatus.LOCATION_ERROE;
            // 定位失败，提醒
            String msg = LocalizedStrings.getResourceString(R.string.work_attend_location_address_error_txt, "mob_msg_0027");
            this.tipTitle.setText(msg);
            this.tipLayout.setVisibility(View.VISIBLE);
        } else {
            // 以POI名称为准
            String poiName = null;
            // The loop always stops after its first POI, so only the first POI's name is used.
            if (null != bdLocation.getPoiList()
                    && bdLocation.getPoiList().size() > 0) {
                for (Poi poi : bdLocation.getPoiList()) {
                    if (!TextUtils.isEmpty(poiName)) {
                        break;
                    }
                    poiName = poi.getName();
                    break;
                }
            }
            // Example: POI "Gate A" with address "No.1 Road" gives "Gate A-No.1 Road".
            if (!TextUtils.isEmpty(poiName)) {
                address = poiName + "-" + address;
            }

            addressEdit.setText(address);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.auto_attend_test_activity);

        // initView must run before startLocating below, because startLocating writes into the
        // views.
        this.initView();

        // The report directory comes from FileUtils.getDefaultStorageDir for the application
        // context.
        reportDir = FileUtils.getDefaultStorageDir(this.getApplicationContext());

        this.httpClient = HttpClient.getInstance();
        // The pool is set to (50, 5) for the batch run, and onDestroy sets it back to (5, 5).
        this.httpClient.setConnectionPool(50, 5);

        this.locationClient = new LocationClient.LocationClientBuilder(this).setListener(this).build();

        // The manager receives this activity as the listener and the attendUsers list object.
        this.checkInManager = new AutoAttendManager(this, attendUsers, this);

        // Locating starts at once only if permission is already held. Otherwise it waits for the
        // device-info button.
        if (hasLocationPermission()) {
            this.startLocating();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared client's pool, stops location and the manager, then cancels any queued
        // requests.
        this.httpClient.setConnectionPool(5, 5);
        this.locationClient.stop();
        this.checkInManager.stop();
        this.httpClient.cancelAll();
    }

    /**
     * One handler for the four buttons: load test data, pick a date, refresh device info, and run
     * the batch check-in.
     */
    @Override
    public void onClick(View v) {
        if (R.id.auto_attend_req_autocheck_btn == v.getId()) {
            loadTestData();
        } else if (R.id.auto_attend_date_time_edit == v.getId()) {
            // The date picker writes its choice into the date field as yyyy-MM-dd HH:mm:ss.
            DatePickerDialog dialog = new DatePickerDialog(this, 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long dateTime, int year, int month, int day, int hour, int minute) {
                    dateTimeEdit.setText(DateUtils.formatMillis(dateTime, "yyyy-MM-dd HH:mm:ss"));
                }
            });
            dialog.show();
        } else if (R.id.auto_attend_req_device_info_btn == v.getId()) {
            startLocating();
        } else if (R.id.auto_attend_req_checkinout_btn == v.getId()) {
            // Two guards run before any location parsing: a batch already in progress, and no
            // loaded users.
            if (checkInManager.isRunning()) {
                this.onFail4AttendDk("正在打卡.");
                return;
            }
            if (this.attendUsers.size() <= 0) {
                this.onFail4AttendDk("请先获取打卡数据.");
                return;
            }

            // 位置信息
            double longitude = -1;
            double latitude = -1;
            try {
                longitude = Double.valueOf(longitudeEdit.getText().toString().trim());
                latitude = Double.valueOf(latitudeEdit.getText().toString().trim());

                // Runs only if both fields parse; a parse error lands in the catch below.
                this.checkInWithLocation(longitude, latitude);
            } catch (Exception e) {
                this.onFail4AttendDk("请填写正确的地址信息.");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside a run the key behaves normally. During a run the user must confirm, and the
        // confirm path finishes the activity, whose onDestroy stops the manager.
        if (!checkInManager.isRunning()) {
            super.onBackPressed();
            return;
        }

        NotifyDialog dialog = new NotifyDialog(this);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        dialog.setContent("正在打卡，是否停止并退出？");
        dialog.show();
    }

    /**
     * Shared error path: it closes any loading dialog first, then shows the message in a notice
     * dialog.
     */
    public void onFail4AttendDk(String s) {
        this.dismissLoadingDialog();

        ServerNoticeDialog dialog = new ServerNoticeDialog(this, s);
        dialog.show();
    }

    /**
     * Progress callback from the manager. The counter update is posted through runDelayed with
     * 100.
     */
    @Override
    public void onTestedAutoAttendNum(final int num) {
        Logger.debug("num = " + num);
        this.runDelayed(new Runnable() {
            @Override
            public void run() {
                testedTv.setText(String.format("已测用户：%d", num));
            }
        }, 100);
    }

    /**
     * Completion callback. The summary row is added after a delay of 100, like the failure rows.
     */
    @Override
    public void onFinish4AutoAttend(final int result) {
        this.runDelayed(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis() / 1000;
                Logger.debug("mRunningStartTime = " + startTime);
                Logger.debug("now = " + now);
                // Elapsed seconds. Example: startTime 1000 and now 1042 give "耗时 42秒".
                int time = (int) (now - startTime);

                AttendRecord item1 = new AttendRecord();
                item1.status = -2;
                // More than the header row means failures were recorded; their count is size minus
                // one, taken before the summary row is added.
                if (reportList.size() > 1) {
                    item1.staff_name = "[批量测试结束] " + (reportList.size() - 1) + "人打卡失败, 耗时 " + time + "秒";

                    reportRemindTv.setVisibility(View.VISIBLE);
                } else {
                    item1.staff_name = "[批量测试结束] 所有人打卡正常, 耗时 " + time + "秒";
                }
                reportList.add(item1);

                // Only the new last row is inserted, then the list scrolls to it.
                reportAdapter.notifyItemInserted(reportList.size() - 1);
                reportRecycler.scrollToPosition(reportList.size() - 1);
            }
        }, 100);
    }

    /**
     * Successes add no row and no file line; only failures and the summary appear in the report.
     */
    @Override
    public void onSuccess4AutoAttend(AttendRecord record) {

    }

    /**
     * Failure callback. The report file line is written right away, while the list row and counter
     * are updated after the delay.
     */
    @Override
    public void onFailed4AutoAttend(final AttendRecord record) {
        // 写入记录文件
        appendReportLine(record.reportStr);

        this.runDelayed(new Runnable() {
            @Override
            public void run() {
                reportList.add(record);
                // The failed count excludes the header row. Example: header plus three failures
                // gives size 4 and "失败用户：3".
                failedTv.setText(String.format("失败用户：%d", reportList.size() - 1));
                reportAdapter.notifyItemInserted(reportList.size() - 1);
            }
        }, 100);
    }
}
