package app.util;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 随时发起权限申请、打开系统文件选择（不必在创建时注册 launcher）
 */
public class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester();
    private final AtomicInteger nextKey = new AtomicInteger();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    private ActivityResultRegistry registryOf(Object host) {
        FragmentActivity activity = (host instanceof Fragment) ? ((Fragment) host).requireActivity() : (FragmentActivity) host;
        return activity.getActivityResultRegistry();
    }

    /**
     * 申请权限，回调：first 是否全部同意，second 各权限结果
     */
    public void request(Object host, String[] permissions, final ActivityResultCallback<Pair<Boolean, Map<String, Boolean>>> callback) {
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = registryOf(host).register("PermissionRequester#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        boolean allGranted = !result.isEmpty();
                        for (Boolean granted : result.values()) {
                            if (!Boolean.TRUE.equals(granted)) {
                                allGranted = false;
                                break;
                            }
                        }
                        callback.onActivityResult(new Pair<>(allGranted, result));
                    }
                });
        holder[0].launch(permissions);
    }

    /**
     * 打开系统文件选择
     */
    public void launchGetContent(Object host, String mimeType, final ActivityResultCallback<ActivityResult> callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = registryOf(host).register("PermissionRequester#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        holder[0].unregister();
                        callback.onActivityResult(result);
                    }
                });
        holder[0].launch(intent);
    }
}
