package attendance.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.io.File;

import app.ui.dialog.BaseDialog;
import app.util.DateUtils;
import notification.NotificationCenter;

/**
 * 拍照打卡结果提示：结果说明、打卡时间、日期及打卡照片
 */
public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    private String message;
    private boolean success;
    private String filePath;

    public NoticeDialog(Context context) {
        super(context);
        getDialog().setCancelable(false);
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.attend_dialog_dk_success_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        TextView titleTv = view.findViewById(R.id.attend_dialog_dk_success_title_tv);
        TextView timeTv = view.findViewById(R.id.attend_dialog_dk_success_time_tv);
        TextView dateTv = view.findViewById(R.id.attend_dialog_dk_success_dateinfo_tv);
        ImageView photoImg = view.findViewById(R.id.attend_dialog_dk_success_photo_img);
        TextView sureTv = view.findViewById(R.id.attend_dialog_dk_success_sure_tv);

        titleTv.setText(message);
        titleTv.setTextColor(context.getResources().getColor(success
                ? R.color.attend_dk_success_content_txt_color : R.color.attend_dk_failure_content_txt_color));
        long now = System.currentTimeMillis();
        timeTv.setText(DateUtils.formatMillis(now, "HH:mm:ss"));
        dateTv.setText(DateUtils.formatMillis(now, "yyyy-MM-dd"));
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            photoImg.setImageBitmap(BitmapFactory.decodeFile(filePath));
            photoImg.setVisibility(View.VISIBLE);
        } else {
            photoImg.setVisibility(View.GONE);
        }
        sureTv.setOnClickListener(this);
    }

    public void show(String message, boolean success, String filePath) {
        this.message = message;
        this.success = success;
        this.filePath = filePath;
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        NotificationCenter.Companion.getInstance().notify("event_kq_notification", "kq_dk_finish", null);
    }
}
