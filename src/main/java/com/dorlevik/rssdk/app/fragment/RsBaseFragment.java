/*
 * A base Fragment that keeps a view-state Bundle inside its own arguments so the state outlives
 * the view, and wraps runtime permission checks behind a rationale dialog. saveViewState runs from
 * onDestroyView and onSaveInstanceState: it fills a fresh Bundle through onSaveViewState and
 * stores it in the arguments. onActivityCreated calls restoreViewState, which reads that Bundle
 * back and passes it to onRestoreViewState. ensurePermissions gathers the permissions not yet
 * granted, shows PermissionRationaleDialog, and requests them from the system when the dialog is
 * dismissed. onRequestPermissionsResult folds the system result into one granted flag for
 * onPermissionResult, and delayTimer, if a subclass set it, is cancelled when the view is
 * destroyed.
 */
package com.dorlevik.rssdk.app.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.log2.Logger;
import app.ui.dialog.DialogLifecycleListener;
import com.dorlevik.rssdk.view.dialog.PermissionRationaleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RsBaseFragment extends Fragment {

    /**
     * Last Bundle saved or restored; saveViewState replaces it with a new Bundle each time, so a
     * subclass should not hold on to an older instance.
     */
    public Bundle savedViewState = null;
    /**
     * Cancelled in onDestroyView, and a cancelled java.util.Timer takes no new tasks, so a
     * subclass needs a new Timer for a later view.
     */
    public Timer delayTimer = null; //使用此类来模拟延迟任务！

    /**
     * Every instance gets an arguments Bundle at construction, because saveViewState and
     * restoreViewState keep the view state inside it.
     */
    public RsBaseFragment() {
        if(getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Hook called by restoreViewState only when a saved Bundle was found; the default does
     * nothing.
     */
    public void onRestoreViewState(@Nullable Bundle savedViewState) {
    }
    /**
     * Hook called by saveViewState with a new empty Bundle for the subclass to fill, and only
     * while a view exists.
     */
    public void onSaveViewState(@Nullable Bundle savedViewState) {
    }

    /**
     * Same check with no extra explanation text; null is passed as the dialog message.
     */
    public boolean ensurePermissions(@NonNull final String[] checkPermissions, final int requestCode) {
        return ensurePermissions(checkPermissions, null, requestCode);
    }

    /**
     * 判断并获取权限
     *
     * @param checkPermissions   需要检测的权限，一个或多个！
     * @param strDeniedDesc      告知用户要开启权限时的额外说明（可不设置）
     * @param requestCode        请求码
     * @return true 已获取权限，false 未获取！
     */
    public boolean ensurePermissions(@NonNull final String[] checkPermissions, @Nullable final String strDeniedDesc, final int requestCode) {
        // With no host activity nothing can be checked, so it reports not granted and shows no
        // dialog.
        if (getActivity() == null) {
            return false;
        }
        // 检查
        List<String> listPersmissions = new ArrayList<>();
        // Keeps only the permissions still missing. For example, asking for camera and storage
        // with camera already granted puts only storage in the dialog and the request.
        for (String per : checkPermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), per) != PackageManager.PERMISSION_GRANTED) {
                listPersmissions.add(per);
            }
        }
        // Returns false at once when anything is missing; the real outcome comes later through
        // onPermissionResult with the same requestCode. An empty input array returns true.
        if (listPersmissions.size() > 0) {
            String[] needReqPermissions = new String[listPersmissions.size()];
            for (int i = 0; i < listPersmissions.size(); i++) {
                needReqPermissions[i] = listPersmissions.get(i);
            }
            showPermissionRationale(needReqPermissions, strDeniedDesc, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 恢复 view state
     */
    public final boolean restoreViewState() {
        Bundle args = getArguments();
        if (args != null) {
            // Uses the same key that saveViewState writes. Without arguments the field keeps its
            // in-memory value; with arguments but no stored Bundle it becomes null.
            savedViewState = args.getBundle("savedViewState20160801111");
        }
        // True only when a Bundle was found and handed to onRestoreViewState.
        if (savedViewState != null) {
            onRestoreViewState(savedViewState);
            return true;
        }
        return false;
    }

    /**
     * 获取到权限结果
     */
    public void onPermissionResult(int requestCode, boolean granted) {
    }

    /**
     * 保存 view state
     */
    public final void saveViewState() {
        // With no view there is nothing to save, and the Bundle stored earlier stays in the
        // arguments unchanged.
        if (getView() == null) return;

        // A new Bundle on every save, so keys from an earlier save do not carry over into this
        // one.
        savedViewState = new Bundle();

        onSaveViewState(savedViewState);

        Bundle args = getArguments();
        if (args != null) {
            // Stored in the arguments, which the framework keeps with the fragment, so
            // restoreViewState can find it after the view or the instance is recreated.
            args.putBundle("savedViewState20160801111", savedViewState);
        }
    }

    /**
     * 吐司消息！
     *
     * @param strMsg 要展示的信息
     */
    public void showToast(String strMsg) {
        Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 吐司消息！
     *
     * @param nDuration 展示时长
     * @param strMsg    要展示的信息
     */
    public void showToast(String strMsg, int nDuration) {
        // nDuration is passed straight to Toast, which expects Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(getActivity(), strMsg, nDuration).show();
    }

    /**
     * 展示权限说明给用户
     *
     * @param checkPermissions 说明的权限，这些权限可能未被用户获取
     * @param strDeniedDesc    告知用户要开启权限时的额外说明（可不设置）
     * @param nRequestCode     之后请求的 code
     */
    public void showPermissionRationale(@NonNull final String[] checkPermissions, @Nullable String strDeniedDesc, final int nRequestCode) {
        // Only logs whether the system suggests a rationale for each permission; the dialog is
        // shown either way.
        for (String per : checkPermissions) {
            Logger.debug("per: " + per + ", shouldShow = " + shouldShowRequestPermissionRationale(per));
        }
        PermissionRationaleDialog dialog = new PermissionRationaleDialog(getActivity());
        dialog.setListener(new DialogLifecycleListener() {
            @Override
            public void onShow(@NonNull Dialog dialog) {
                int[] permissionGrantedArr = new int[checkPermissions.length];
                for (int i = 0; i < checkPermissions.length; i++) {
                    permissionGrantedArr[i] = PackageManager.PERMISSION_DENIED;
                }
            }

            @Override
            public void onDismiss(@NonNull Dialog dialog) {
                // The system request is made only once the rationale dialog is dismissed; its
                // answer arrives in onRequestPermissionsResult carrying nRequestCode.
                RsBaseFragment.this.requestPermissions(checkPermissions, nRequestCode);
            }
        });
        // May be null when the caller gave no extra description.
        dialog.setMessage(strDeniedDesc);
        dialog.setPermissions(checkPermissions);
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring here hands any Bundle kept in the arguments to onRestoreViewState each time
        // the fragment is set up again.
        restoreViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the state is saved, so pending delayed tasks are dropped
        // once the view is gone. A failure is only logged and does not stop saveViewState.
        try {
            if (null != delayTimer) {
                delayTimer.cancel();
            }
        } catch (Exception e) {
            Logger.error("\u53d6\u6d88\u5ef6\u8fdf\u4efb\u52a1\u5f02\u5e38", e);
        }
        // Saving here keeps the state when the view is destroyed without onSaveInstanceState, as
        // when the fragment goes to the back stack.
        saveViewState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as granted when results exist, and any single denial turns it to denied. For
        // example, [GRANTED, DENIED] gives false, [GRANTED, GRANTED] gives true, and an empty
        // array gives false.
        int nResult = (grantResults.length > 0) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (PackageManager.PERMISSION_DENIED == grantResult) { // 只要有一个未被允许，则表示获取失败！
                    nResult = PackageManager.PERMISSION_DENIED;
                    break;
                }
            }
        } else { // 未查询到或者未允许
            nResult = PackageManager.PERMISSION_DENIED;
        }
        if (PackageManager.PERMISSION_DENIED == nResult) { // 未允许
            onPermissionResult(requestCode, false);
        } else { // 允许
            onPermissionResult(requestCode, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves again so the arguments hold the latest view state when instance state is written;
        // this does nothing if the view is already gone.
        saveViewState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
