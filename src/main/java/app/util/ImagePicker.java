/*
 * Wraps image picking for an activity host: an options dialog sends the user to the image
 * selector, to the system content picker, or to a clear listener. Both pickers first check
 * READ_EXTERNAL_STORAGE through requestPermissions. If that permission is missing, the call stops
 * there, and after the user grants it the matching picker is opened again. When resultCallback is
 * set, results arrive through launchers and are passed to it as a pair of request code and file
 * list. Without it, the picker is started with startActivityForResult, and the host must pass the
 * result to getImagesFromResult. The fields maxCount, selectedImages and enableCrop configure each
 * selector launch.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Pair;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlevik.rssdk.ui.imageselector.RsImageOptionsDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.log2.Logger;
import app.resource.ids.StringRes2;
import common.ResultPair;
import bean.FileItem;
import selector.ImageSelector;
import utils.UriUtils;

/**
 * 选择图片的组件封装.
 */
public class ImagePicker {
    public Context context = null;
    public FragmentActivity activity = null;
    public Fragment fragment = null;
    public ImageSelector imageSelector = null;
    public RsImageOptionsDialogFragment optionsDialog = null;
    public ActivityResultCallback<ResultPair<Integer, ArrayList<FileItem>>> resultCallback = null;
    public OnClearListener clearListener = null;

    public ArrayList<FileItem> selectedImages = new ArrayList<>();
    /**
     * Tags selector results; gallery results use 19 instead, so one callback or onActivityResult
     * can tell the two sources apart.
     */
    public int imageRequestCode = 0x12;
    /**
     * Limits the selector's selection count; any value above 1 also turns on multiple selection in
     * the gallery intent.
     */
    public int maxCount = 9;
    public boolean enableCrop = true;

    public ImagePicker(FragmentActivity activity) {
        // The activity must be set before initContext, so that the context comes from it and not
        // from the fragment.
        this.activity = activity;
        initContext();
    }

    public final void initContext() {
        // With no activity, falls back to the fragment's host activity, so either the activity or
        // the fragment must be set before this runs.
        context = (activity == null) ? fragment.getActivity() : activity;
        // Takes the shared selector instance, so settings applied in openImageSelector are on the
        // same object every time.
        imageSelector = ImageSelector.Companion.getInstance();
    }

    public final void logDebug(String message) {
        Logger.debug(message);
    }

    @Deprecated
    public List<FileItem> getImagesFromResult(int requestCode, int resultCode, Intent data) {
        List<FileItem> filePaths = new ArrayList<>();
        if (resultCode == Activity.RESULT_CANCELED) {
            return filePaths;
        }

        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == imageRequestCode) {
                if (null != data) {
                    List<FileItem> selected = imageSelector.getSelectedImages(requestCode, resultCode, data);
                    if (selected.size() > 0) {
                        filePaths.addAll(selected);
                    }
                } else {
                    Toast.makeText(context, StringRes2.image_nodata, Toast.LENGTH_SHORT).show();
                }
            } else if(requestCode == 19) {
                //Get from Gallery
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i=0; i<count; i++) {
                        Uri fileUri = data.getClipData().getItemAt(i).getUri();
                        String filePath = UriUtils.getPath(context, fileUri);
                        String fileName = UriUtils.getFileName(context, fileUri);
                        // Builds the item from the Uri and the path and name looked up for it,
                        // with -1L as the last field.
                        filePaths.add(new FileItem(fileUri, filePath, fileName, -1L));
                    }
                } else {
                    Uri fileUri = data.getData();
                    String filePath = UriUtils.getPath(context, fileUri);
                    String fileName = UriUtils.getFileName(context, fileUri);
                    filePaths.add(new FileItem(fileUri, filePath, fileName, -1L));
                }
            }
        }

        logDebug("filePaths = " + filePaths.toString());
        return filePaths;
    }

    private void deliverResult(ArrayList<FileItem> images) {
        // Tags selector results with imageRequestCode so the shared callback can tell them from
        // gallery results tagged 19.
        resultCallback.onActivityResult(new ResultPair<>(imageRequestCode, images));
    }

    private void onGalleryResult(ActivityResult result) {
        ArrayList<FileItem> selectedList = new ArrayList<>();
        // A cancel or a missing Intent still reaches the callback, with an empty list.
        if (Activity.RESULT_OK == result.getResultCode() && null != result.getData()) {
            Intent data = result.getData();
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                for (int i=0; i<count; i++) {
                    Uri fileUri = data.getClipData().getItemAt(i).getUri();
                    String filePath = UriUtils.getPath(context, fileUri);
                    String fileName = UriUtils.getFileName(context, fileUri);
                    selectedList.add(new FileItem(fileUri, filePath, fileName, -1L));
                }
            } else {
                Uri fileUri = data.getData();
                String filePath = UriUtils.getPath(context, fileUri);
                String fileName = UriUtils.getFileName(context, fileUri);
                selectedList.add(new FileItem(fileUri, filePath, fileName, -1L));
            }
        }

        // Called only from openGallery's launcher, which is used only when resultCallback is set.
        resultCallback.onActivityResult(new ResultPair<>(19, selectedList));
    }

    public void setResultCallback(ActivityResultCallback<ResultPair<Integer, ArrayList<FileItem>>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setMaxCount(int maxCount) {
        // Zero or negative values are ignored and the previous limit is kept.
        if (maxCount > 0) {
            this.maxCount = maxCount;
        }
    }

    public void setClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void openImagePicker() {
        openImageSelector();
    }

    public void showOptionsDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (null == optionsDialog) {
            optionsDialog = new RsImageOptionsDialogFragment();
            optionsDialog.setImageSelectOption(new OnOptionListener() {
                @Override
                public void onOptionSelected(int position) {
                    // Position 0 opens the selector, 1 opens the gallery, and any other position
                    // calls the clear listener if one is set.
                    switch (position) {
                        case 0:
                            openImageSelector();
                            break;
                        case 1:
                            openGallery();
                            break;
                        default:
                            if (null != clearListener) {
                                clearListener.onClear();
                            }
                            break;
                    }
                }
            });
        }
        // The dialog goes into the activity's fragment manager, or into the fragment's child
        // manager when there is no activity.
        if (null != activity) {
            optionsDialog.show(activity.getSupportFragmentManager(), "RsImageOptionsDialogFragment");
        } else {
            optionsDialog.show(fragment.getChildFragmentManager(), "RsImageOptionsDialogFragment");
        }
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it requests the
     * missing ones and returns false, and the caller must stop. On grant, request code 21 reopens
     * the gallery and any other code reopens the selector. On denial a rationale toast is shown.
     */
    public final boolean requestPermissions(String[] permissions, int requestCode) {
        List<String> permissionList = new ArrayList<>();
        for(String per : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, per)) {
                permissionList.add(per);
            }
        }
        if (!permissionList.isEmpty()) {
            // Copies only the permissions not yet granted, so permissions that are already held
            // are not requested again.
            String[] array = new String[permissionList.size()];
            for (int i=0;i<permissionList.size();i++) {
                array[i] = permissionList.get(i);
            }
            PermissionRequester.getInstance().request((null != activity) ? activity : fragment, array, new ActivityResultCallback<Pair<Boolean, Map<String, Boolean>>>() {
                @Override
                public void onActivityResult(Pair<Boolean, Map<String, Boolean>> result) {
                    if (!result.first) {
                        //不同意授权
                        Toast.makeText(context, StringRes2.permission_rationale_gallery, Toast.LENGTH_SHORT).show();
                    } else {
                        //同意授权
                        if (21 == requestCode) {
                            openGallery();
                        } else {
                            openImageSelector();
                        }
                    }
                }
            });

            return false;
        }

        return true;
    }

    public final void openGallery() {
        // On false, the permission callback calls this method again after the grant, so nothing
        // more happens here.
        if (!requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 21))
            return;

        // With a callback set, the launcher path is used and the intent built below is skipped.
        if (null != resultCallback) {
            PermissionRequester.getInstance().launchGetContent((null != activity) ? activity : fragment, "*/*", result -> onGalleryResult(result));
            return;
        }

        //设置打开相册面板.
        Intent openGallery = new Intent(Intent.ACTION_GET_CONTENT);
        openGallery.addCategory(Intent.CATEGORY_OPENABLE);

        if (maxCount > 1) {
            openGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        openGallery.setType("*/*");

        if (null != activity) {
            activity.startActivityForResult(openGallery, 19);
        } else {
            fragment.startActivityForResult(openGallery, 19);
        }
    }

    public final void openImageSelector() {
        if (!requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 20))
            return;
        /*
         * setMaxSelectCount：相册选择器 最多可以显示的图片数量和 最多可以选择的图片数量.
         * setSelected：传入已选的图片，再次唤起选择器默认会选中这些传入的图片.
         */
        imageSelector = imageSelector.setMaxSelectCount(maxCount)
                .setSelected(selectedImages)
                .setEnableCrop(enableCrop);

        if (null != resultCallback) {
            // The launcher path sends the list to deliverResult. Without a callback, the host
            // receives the result in onActivityResult under imageRequestCode.
            imageSelector.launch((null != activity) ? activity : fragment, list -> deliverResult(list));
        } else {
            if (null != activity) {
                imageSelector.startForResult(activity, imageRequestCode);
            } else {
                imageSelector.startForResult(fragment, imageRequestCode);
            }
        }
    }

    public interface OnOptionListener {
        void onOptionSelected(int position);
    }

    public interface OnClearListener {
        void onClear();
    }

}
