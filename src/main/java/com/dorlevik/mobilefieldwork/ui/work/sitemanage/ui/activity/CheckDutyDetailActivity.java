/*
 * Shows one duty-check record and, while it has no reply image, lets the user reply with a photo
 * and the current location. onCreate reads the check detail id from the intent and sends
 * CheckDutyDetailRequest; onFinish4CheckDutyDetail then either makes the screen read-only or
 * starts location. Location fixes fill the shared checkDuty object, which the insert getters later
 * read. Saving runs in a fixed order: a photo must exist, FileUploader uploads it, the returned
 * save path goes into checkDuty, and only then is CheckDutyInsertRequest sent; a successful insert
 * sets RESULT_OK and closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.baidu.location.BDLocation;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.vwork.databinding.CheckDutyDetailActivityBinding;

import app.common.UrlUtils;
import app.common.FileUploader;
import app.common.ActivityNavigator;

import java.io.File;

import app.util.ViewFinder;
import app.util.IntentKeys;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.common.ImageLoader;

import app.log2.Logger;

import checkview.CheckDetailView;
import checkview.CheckInsertView;


import location.LocationListener;
import location.LocationClient;

import norvivia.request.CheckDutyDetailRequest;
import norvivia.request.CheckDutyInsertRequest;

import app.workbench.CheckDutyInfo;

import upload.UploadResult;

import http.HttpError;

public class CheckDutyDetailActivity extends WqbBaseActivity implements View.OnClickListener, CheckDetailView, LocationListener, CheckInsertView, FileUploader.UploadListener {
    public CheckDutyDetailActivityBinding binding = null;
    public CheckDutyDetailRequest loadPresenter = null;
    public CheckDutyInsertRequest insertPresenter = null;
    public LocationClient locationClient = null;
    /**
     * Spins the refresh icon while a location fix is pending; the first fix cancels it.
     */
    public ObjectAnimator refreshAnimator = null;
    public FileUploader uploader = null;

    public ImageView refreshImg = null;
    public ImageView cameraImg = null;
    public ImageView takeCameraImg = null;
    public ImageView cameraDelImg = null;

    public MenuItem saveMenuItem = null;

    /**
     * From the intent's EXTRA_DATA; returned to both the detail and the insert request.
     */
    public String checkDetailId = null;
    /**
     * Absolute path the camera writes to; set before the camera starts, cleared by the delete
     * icon, and required non-empty by save.
     */
    public String imagePath = null;

    /**
     * Starts empty so location fixes have an object to fill; replaced wholesale by the loaded
     * record.
     */
    public CheckDutyInfo checkDuty = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.check_duty_detail_activity);

        refreshImg = ViewFinder.findViewWithClick(this, R.id.check_duty_detail_refresh_img, this);
        takeCameraImg = ViewFinder.findViewWithClick(this, R.id.check_duty_detail_take_camera_img, this);
        cameraImg = ViewFinder.findView(this, R.id.check_duty_detail_camera_img);
        cameraDelImg = ViewFinder.findViewWithClick(this, R.id.check_duty_detail_camera_del_img, this);

        checkDetailId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);

        loadPresenter = new CheckDutyDetailRequest(this, this);
        insertPresenter = new CheckDutyInsertRequest(this, this);
        uploader = new FileUploader(this, this);
        locationClient = new LocationClient.LocationClientBuilder(this).setListener(this).build();

        // One full turn per second at constant speed, repeating until cancelled.
        refreshAnimator = ObjectAnimator.ofFloat(refreshImg, "rotation", 0f, 360.0f);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
        refreshAnimator.setDuration(1000);

        checkDuty = new CheckDutyInfo();

        // 加载数据
        showLoadingDialog();
        loadPresenter.send();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        // Kept so the save action can be hidden once the record already has a reply image.
        saveMenuItem = menu.findItem(R.id.menu_id_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops location updates once the screen is destroyed.
        locationClient.stop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_duty_detail_take_camera_img) {
            openCamera();
        } else if (view.getId() == R.id.check_duty_detail_refresh_img) {
            startLocation();
        } else if (view.getId() == R.id.check_duty_detail_camera_del_img) {
            // Clearing the path makes save refuse until a new photo is taken; the file itself is
            // not deleted here.
            imagePath = null;
            cameraImg.setVisibility(View.GONE);
            cameraDelImg.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            // Without a photo, save stops here and the event is consumed.
            if (TextUtils.isEmpty(imagePath)) {
                showToastRes(R.string.check_duty_insert_img_null);
                return true;
            }

            showLoadingDialog();
            // The dialog stays up through the upload and, on success, the insert; it closes in
            // onFileUploadFailure or onFinish4CheckDutyInsert.
            uploader.upload(imagePath);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFinish4CheckDutyDetail(CheckDutyInfo info) {
        dismissLoadingDialog();
        // A null result leaves the empty record in place.
        if (info == null) {
            return;
        }

        checkDuty = info;
        binding.setInfo(info);

        // No reply image means the check is still open, so location starts; otherwise the reply is
        // shown read-only, which relies on onCreateOptionsMenu having already set saveMenuItem.
        if (TextUtils.isEmpty(info.replyImage)) {
            startLocation();
        } else {
            saveMenuItem.setVisible(false);
            takeCameraImg.setVisibility(View.GONE);
            refreshImg.setVisibility(View.GONE);

            String path = UrlUtils.resolveFileUrl(info.replyImage);
            ImageLoader.displayImage(cameraImg, path, 0, 0);
        }
    }

    @Override
    public String getCheckDetailId4CheckDutyDetail() {
        return checkDetailId;
    }

    @Override
    public void onLocationChange(BDLocation bdLocation) {
        // The spinner stops on the first fix; later fixes still overwrite the fields and rebind.
        refreshAnimator.cancel();

        this.checkDuty.replyTime = bdLocation.getTime();
        this.checkDuty.address = bdLocation.getAddrStr();
        // Coordinates are stored as strings, e.g. 121.47 becomes "121.47".
        this.checkDuty.longitude = String.valueOf(bdLocation.getLongitude());
        this.checkDuty.latitude = String.valueOf(bdLocation.getLatitude());
        binding.setInfo(this.checkDuty);
    }

    @Override
    public void onFileUploadSuccess(UploadResult result) {
        // Must be set before the insert, which reads it through getReplyImage4CheckDutyInsert.
        checkDuty.replyImage = result.savePath;
        insertPresenter.send();
    }

    @Override
    public void onFileUploadFailure(HttpError error, int statusCode) {
        // Only the dialog closes; imagePath is kept so save can be pressed again.
        dismissLoadingDialog();
    }

    @Override
    public void onFinish4CheckDutyInsert(boolean success) {
        dismissLoadingDialog();
        // On failure the screen stays open with its data.
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // 17 is the code openCamera uses; the photo is read back from imagePath downsampled toward
        // 720 by 1280, and the preview and delete icon appear only if decoding succeeds.
        if (17 == requestCode) {
            Bitmap photo = ImageUtils.decodeSampledBitmap(imagePath, 720, 1280);
            if (null != photo) {
                cameraImg.setImageBitmap(photo);
                cameraImg.setVisibility(View.VISIBLE);
                cameraDelImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void openCamera() {
        // Without camera permission, code 1002 asks for it, and onRequestPermissionsResult calls
        // openCamera again once it is granted.
        if (PackageManager.PERMISSION_DENIED == checkSelfPermission("android.permission.CAMERA")) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 1002);
            return;
        }

        // Named by the current time in milliseconds, so each shot gets a new file.
        File file = new File(FileUtils.getPicturesDir(this), System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        startActivityForResult(ActivityNavigator.createCameraIntent(this, file), 17);
    }

    public final void startLocation() {
        // When coarse location is granted the variable is overwritten with the fine-location
        // result, so a denial of either one leads to the request below.
        int permissionAccessCoarseLocation = checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Logger.debug("permission = " + permissionAccessCoarseLocation);
        if (permissionAccessCoarseLocation == PackageManager.PERMISSION_GRANTED) {
            permissionAccessCoarseLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            Logger.debug("permission = " + permissionAccessCoarseLocation);
        }
        if (PackageManager.PERMISSION_DENIED == permissionAccessCoarseLocation) {
            // 未获得运行时权限，动态申请权限
            String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // Code 1001 routes the answer back to startLocation.
            this.requestPermissions(locationPermissions, 1001);
            return;
        }

        Logger.debug("startLocation....");
        refreshAnimator.start();
        try {
            locationClient.start();
        } catch (Exception e) {
            // A failure to start the location client is only logged.
            Logger.debug("百度定位SDK启动异常: " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int callbackLength = grantResults.length;
        // 0 equals PERMISSION_GRANTED, so an empty result array counts as granted.
        int grantResult = 0;
        // Stops at the first denial, otherwise keeps the last result, e.g. [granted, denied] gives
        // denied.
        for (int i = 0; i < callbackLength; i++) {
            grantResult = grantResults[i];
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                break;
            }
        }
        if (1001 == requestCode) {
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                // A denied location request shows the explanation dialog instead of retrying.
                showPermissionDialogRes(R.string.work_check_duty_location_permisssion_txt, "mob_msg_0009");
            } else {
                Logger.debug("granted permission.");
                startLocation();
            }
        } else if (1002 == requestCode) {
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                showPermissionDialogRes(R.string.rs_permisssion_camera_txt, "mob_msg_0007");
            } else {
                openCamera();
            }
        }
    }

    @Override
    public String getCheckDetailId4CheckDutyInsert() {
        return checkDetailId;
    }

    @Override
    public String getAddress4CheckDutyInsert() {
        // These getters return whatever the latest location fix or the loaded record put into
        // checkDuty.
        return checkDuty.address;
    }

    @Override
    public String getLongitude4CheckDutyInsert() {
        return checkDuty.longitude;
    }

    @Override
    public String getLatitude4CheckDutyInsert() {
        return checkDuty.latitude;
    }

    @Override
    public String getReplyImage4CheckDutyInsert() {
        return checkDuty.replyImage;
    }
}
