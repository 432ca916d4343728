package com.dorlevik.rssdk.app;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 基础 Activity：权限申请、Toast、延时任务
 */
public class RsBaseActivity extends AppCompatActivity {
    /**
     * 延时任务(页面销毁时取消)
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否已获取全部权限
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限，未获取的权限向用户申请，结果回调 {@link #onPermissionResult(int, boolean)}
     *
     * @return true 已获取全部权限
     */
    public boolean checkAndRequestPermissions(String[] permissions, int requestCode) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, deniedList.toArray(new String[0]), requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) { // 只要有一个未被允许，则表示获取失败
                granted = false;
                break;
            }
        }
        onPermissionResult(requestCode, granted);
    }

    /**
     * 权限申请结果，子类按需处理
     */
    public void onPermissionResult(int requestCode, boolean isGranted) {
    }

    /**
     * 吐司消息
     */
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * 在主线程延时执行，页面结束后不再执行
     */
    public void runDelayed(final Runnable task, long delayMillis) {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                task.run();
            }
        }, delayMillis);
    }

    @Override
    public void onDestroy() {
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
