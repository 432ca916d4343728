package app.common;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.honghai.ehr.R;

/**
 * 密码输入安全键盘：向指定输入框输入，不经过系统输入法
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    public final Activity activity;
    public final EditText editText;
    public final KeyboardView keyboardView;
    public final Keyboard keyboard;
    public boolean upperCase = false;

    public KeyboardHelper(Activity activity, EditText editText, KeyboardView keyboardView) {
        this.activity = activity;
        this.editText = editText;
        this.keyboardView = keyboardView;
        this.keyboard = new Keyboard(activity, R.xml.password_keyboard);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 切换字母大小写
     */
    private void toggleCase() {
        upperCase = !upperCase;
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.label != null && key.label.length() == 1 && Character.isLetter(key.label.charAt(0))) {
                char c = key.label.charAt(0);
                c = upperCase ? Character.toUpperCase(c) : Character.toLowerCase(c);
                key.label = String.valueOf(c);
                key.codes[0] = c;
            }
        }
        keyboard.setShifted(upperCase);
        keyboardView.invalidateAllKeys();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (end > start) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            toggleCase();
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else {
            editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
