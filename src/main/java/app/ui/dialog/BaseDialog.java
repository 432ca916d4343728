package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：构造时创建内容视图，显示时由子类绑定数据
 */
public abstract class BaseDialog {
    private final Context context;
    private final Dialog dialog;
    private final View contentView;

    public BaseDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = createContentView(context, LayoutInflater.from(context));
        dialog.setContentView(contentView);
    }

    /**
     * 创建内容视图
     */
    public abstract View createContentView(Context context, LayoutInflater layoutInflater);

    /**
     * 绑定内容视图，每次显示前调用
     */
    public abstract void initContentView(Context context, View view);

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 设置对话框宽高(像素)
     */
    public void setDialogSize(Context context, int width, int height) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        initContentView(context, contentView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 数据变化后刷新内容并显示
     */
    public void refreshView() {
        show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
