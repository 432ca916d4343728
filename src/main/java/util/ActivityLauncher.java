package util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 打开页面并取回其结果（随时可注册的一次性结果回调）
 */
public class ActivityLauncher {
    private static final ActivityLauncher instance = new ActivityLauncher();
    private int nextKey = 0;

    public static ActivityLauncher getInstance() {
        return instance;
    }

    public void launch(Fragment fragment, Class<?> activityClass, Bundle extras, ActivityResultCallback<ActivityResult> callback) {
        Intent intent = new Intent(fragment.requireContext(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        launch(fragment.requireActivity(), intent, callback);
    }

    public void startActivityForResult(Fragment fragment, Class<?> activityClass, Bundle extras, ActivityResultCallback<ActivityResult> callback) {
        launch(fragment, activityClass, extras, callback);
    }

    /**
     * 拍照，照片保存到 uri
     */
    public void takePhoto(Fragment fragment, Uri uri, ActivityResultCallback<ActivityResult> callback) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launch(fragment.requireActivity(), intent, callback);
    }

    public void launch(FragmentActivity activity, Intent intent, final ActivityResultCallback<ActivityResult> callback) {
        final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("ActivityLauncher#" + (nextKey++),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    callback.onActivityResult(result);
                });
        holder[0].launch(intent);
    }
}
