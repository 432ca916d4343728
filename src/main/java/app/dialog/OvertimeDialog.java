/*
 * A dialog for picking a numeric duration: it opens on a given text value, the add and reduce
 * buttons shift that number by step, and confirm or cancel is reported to an OvertimeListener.
 * onCreate inflates the layout, routes all four buttons through the shared clickListener and sizes
 * the window, while value keeps the last stepped number. Confirm and cancel both hide the keyboard
 * and dismiss the dialog. The context must be an Activity, because adjustWindowSize casts it to
 * one.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.common.DateFormatter;

/**
 * 类说明：加班（调休）时长选择
 */
public class OvertimeDialog extends Dialog {
    public Context context;
    public EditText inputEdit;// 输入文本框
    /**
     * The default is replaced by whatever the constructor receives.
     */
    public String value = "1";// 当前数值
    public double step;// 时间步长
    public int inputType;// 输入类型
    public OvertimeListener listener;

    public OvertimeDialog(Context context, String value, int inputType, double step, OvertimeListener l) {
        super(context, R.style.style_datetime_dialog);
        this.context = context;
        this.value = value;
        this.step = step;
        this.inputType = inputType;
        this.listener = l;
    }

	public static void showDialog(Context context, String value, int inputType, double step, OvertimeListener l) {
		new OvertimeDialog(context, value, inputType, step, l).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_flow_overtime_long_dialog_layout);

		TextView okTxt = findViewById(R.id.otlong_dialog_ok_txt);
		TextView cancleTxt = findViewById(R.id.otlong_dialog_cancle_txt);
		TextView addView = findViewById(R.id.otlong_dialog_add_txt);// 增加
		TextView reduceView = findViewById(R.id.otlong_dialog_reduce_txt);// 减少
		inputEdit = findViewById(R.id.otlong_dialog_num_txt);
		inputEdit.setText(value);
		// Lets the caller choose the keyboard, for example a decimal number type, since the field
		// is also edited by hand.
		inputEdit.setInputType(inputType);

		okTxt.setOnClickListener(clickListener);
		cancleTxt.setOnClickListener(clickListener);
		addView.setOnClickListener(clickListener);
		reduceView.setOnClickListener(clickListener);

		// 点击对话框外面不结束
		setCanceledOnTouchOutside(false);
		adjustWindowSize();

	}

	/**
	 * One listener for all buttons, told apart by view id; the two step branches only change the
	 * field, the other two close the dialog.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			String value;
			switch (view.getId()) {
				case R.id.otlong_dialog_add_txt:
					try {
						// Parses the field as a float and adds the double step, so "1" with step
						// 0.5 becomes "1.5"; text that does not parse, such as an empty field,
						// leaves both value and the field unchanged.
						value = String.valueOf((Float.parseFloat(String.valueOf(inputEdit.getText())) + step));
					} catch (NumberFormatException e) {
						break;
					}
					OvertimeDialog.this.value = value;
					inputEdit.setText(OvertimeDialog.this.value);
					break;
				case R.id.otlong_dialog_reduce_txt:
					double rvalue;
					try {
						rvalue = Double.parseDouble(String.valueOf(inputEdit.getText())) - step;
					} catch (NumberFormatException e) {
						break;
					}
					// Clamps at zero instead of going negative: "0.5" with step 1 gives -0.5,
					// which is shown as "0.0".
					if (rvalue <= 0) {
						rvalue = 0;
					}
					value = String.valueOf(rvalue);
					OvertimeDialog.this.value = value;
					inputEdit.setText(OvertimeDialog.this.value);
					break;
				case R.id.otlong_dialog_cancle_txt:
					listener.onCancel();
					// 隐藏键盘
					DateFormatter.hideKeyboard(context, inputEdit);
					dismiss();
					break;
				case R.id.otlong_dialog_ok_txt:
					// Passes the raw field text, not value, so a number typed by hand reaches the
					// listener even if no step button was pressed.
					listener.onConfirm(inputEdit.getText().toString());
					// 隐藏键盘
					DateFormatter.hideKeyboard(context, inputEdit);
					dismiss();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 调整窗口大小
	 */
	public final void adjustWindowSize() {
		// 获取屏幕管理者
		WindowManager manager = ((Activity) context).getWindowManager();
		// Takes 75% of the screen width, then sets a square window 1.1 times that: on a 1080 wide
		// screen, 810 becomes 891 by 891.
		int width = (int) (manager.getDefaultDisplay().getWidth() * 0.75);// 设置手机屏幕宽度
		getWindow().setLayout((int) (width * 1.1), (int) (width * 1.1));
	}
	public interface OvertimeListener {
		void onConfirm(String value);

		void onCancel();
	}

}
