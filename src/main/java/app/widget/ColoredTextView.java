/*
 * Shows a ColoredText as a text row in that text's color and lets the user edit it in a color
 * dialog. showDialog binds the current text to a lazily built TextColorDialog, and the dialog
 * reports the result through onText, which updates both the stored text and the TextView. The text
 * size is a static shared by all instances, converted once from 24sp to pixels in initTextSize.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.colorpicker.TextColorDialog;
import app.model.ColoredText;

/**
 * Description: 带有选择器的颜色文本控件
 */
public class ColoredTextView extends BaseItemView implements TextColorDialog.TextColorDialogListener {

    public  ColoredText      text;
    public  TextColorDialog  dialog;
    public  TextView         textView;
    /**
     * Pixels; -1 means not yet computed, and the first initTextSize call sets it from that
     * context's display metrics for every instance.
     */
    public  static  float    defaultTextSize = -1f;

    public ColoredTextView(Context context) {
        this(context, null, 0);
    }

    public ColoredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TextColorDialog getDialog(){
        // Built on first use with this view as its listener, then reused for later calls.
        if(dialog == null){
            this.dialog = new TextColorDialog(getContext(),this);
        }
        return dialog;
    }

    @Override
    public void showDialog(){
        TextColorDialog dialog = getDialog();
        // Rebinding on every show makes the dialog start from the latest text.
        dialog.bindText(text);
        dialog.show();
    }

    @Override
    public View createView(Context context) {
        textView = new TextView(context);
        // The pixel unit is used because defaultTextSize has already been converted from sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        textView.setPadding(26,26,26,26);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public void initTextSize(Context context){
        if(defaultTextSize <= 0f){
            defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,24,context.getResources().getDisplayMetrics());
        }
        super.initTextSize(context);
    }

    public ColoredText getText() {
        return text;
    }

    @Override
    public void onText(ColoredText text) {
        this.text = text;

        // A null text is still stored, but the view keeps what it showed; before createView,
        // textView is null and only the field changes.
        if(text != null && textView != null){
            this.textView.setText(text.getText());

            this.textView.setTextColor(this.text.getColor());
        }
    }

    public void setText(ColoredText text) {
        this.text = text;

        if(text != null && textView != null){
            this.textView.setText(text.getText());

            this.textView.setTextColor(this.text.getColor());
        }
    }
}
