/*
 * Wraps a title-less Dialog that holds a reply text box with OK and cancel buttons. OK hands the
 * typed text to ReplyListener.onReply and cancel calls onCancel; both then clear the box and hide
 * the keyboard but leave the dialog on screen, so closing is up to the caller through
 * dismissDialog. The constructor builds and sizes everything at once, so the context must be an
 * Activity. The listener is called without a null check, so set it before the dialog is shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.common.DateFormatter;

/**
 * 类说明：回复对话框
 */
public class ReplyDialog {

    public Dialog dialog = null;
    public EditText replyEdit;
    public ReplyListener listener;

    public ReplyDialog(final Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; its size comes from the layout params given at setContentView
        // below.
        View view = inflater.inflate(R.layout.work_notice_detail_reply_dialog_layout, null);
        // 设置自定义对话框
        TextView okTxt = view.findViewById(R.id.reply_dialog_ok_txt);
        TextView cancleTxt = view.findViewById(R.id.reply_dialog_cancle_txt);
        replyEdit = view.findViewById(R.id.reply_dialog_body_edt);

        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReply(replyEdit.getText().toString());
                // Cleared after the callback so the listener still gets the text, and the next
                // show starts with an empty box.
                replyEdit.setText("");
                // 隐藏键盘
                DateFormatter.hideKeyboard(context, replyEdit);
            }
        });
        cancleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                replyEdit.setText("");
                // 隐藏键盘
                DateFormatter.hideKeyboard(context, replyEdit);
            }
        });
        // 点击对话框外面不结束
        dialog.setCanceledOnTouchOutside(false);

        // 获取屏幕管理者
        WindowManager manager = ((Activity) context).getWindowManager();
        // Width is 90% and height 34% of the screen: a 1080 by 2340 screen gives 972 by 795.
        int width = (int) (manager.getDefaultDisplay().getWidth() * 0.9); // 设置宽度
        int height = (int) (manager.getDefaultDisplay().getHeight() * 0.34); // 设置高度

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        dialog.setContentView(view, layoutParams);
    }

    /**
     * dialog没有关闭则关闭
     */
    public void dismissDialog() {
        // Checks the showing state first, so a call when the dialog is already closed does
        // nothing.
        if (this.isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        // The constructor always sets dialog, so this branch only matters if the public field is
        // set to null later.
        if(dialog == null){
            return false;
        }
        return dialog.isShowing();
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        dialog.show();
    }

    public interface ReplyListener {
        void onReply(String content);

        void onCancel();
    }
}
