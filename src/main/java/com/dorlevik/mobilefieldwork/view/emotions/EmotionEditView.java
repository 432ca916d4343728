package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.honghai.ehr.R;

/**
 * 评论输入栏：输入框与发送按钮，点发送时把输入交给监听者
 */
public class EmotionEditView extends LinearLayout {

    public interface OnSendClickListener {
        void onSend(String content);
    }

    private final EditText inputEdit;
    private OnSendClickListener onSendClickListener;

    public EmotionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.emotion_edit_view_layout, this);
        inputEdit = findViewById(R.id.emotion_edit_input_edt);
        Button sendBtn = findViewById(R.id.emotion_edit_send_btn);
        sendBtn.setOnClickListener(v -> {
            if (onSendClickListener != null) {
                onSendClickListener.onSend(inputEdit.getText().toString());
            }
        });
        setVisibility(GONE);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.onSendClickListener = listener;
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void showPanel() {
        setVisibility(VISIBLE);
        inputEdit.requestFocus();
    }

    public void hidePanel() {
        setVisibility(GONE);
    }

    public void clearInput() {
        inputEdit.setText("");
    }
}
