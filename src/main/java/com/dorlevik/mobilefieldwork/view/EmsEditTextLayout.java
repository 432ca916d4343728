/*
 * Builds a form row from layout_ems_edit_text: a title, an EditText for content, an optional arrow
 * on the right and an optional bottom line. XML attributes are applied once in the constructor,
 * and the public setters change the same child views later. The constructor's order is required:
 * the layout must be inflated before initViews looks up the children, and applyAttributes uses
 * them.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.log2.Logger;

import app.resource.StyleableAttrs;

/**
 * <b>功能描述：</b>通过XML设置控件的左侧显示的 TextView 与右侧显示的 EditText的一些属性 <br/>
 * <b>使用方法：</b>
 * <pre>布局文件中使用，自定义控件命名空间：xmlns:rs_control="http://schemas.android.com/apk/res/xxxx"
 * <br/>控件引用：  <br/>
 * &lt;com.dorlevik.mobilefieldwork.view.EmsEditTextLayout
*          android:id="@+id/tv_workReport_taskBrief" <br/>
*          android:layout_width="fill_parent" <br/>
*          android:layout_height="wrap_content" /&gt; <br/>
 * </pre>
 */
@Deprecated
public class EmsEditTextLayout extends RelativeLayout {

    /**
     * 包含该控件的Context
     */
    private Context context;
    /**
     * 包含了下面所有的内容
     */
    private RelativeLayout singleEditLayout = null;
    /**
     * 显示标题的控件
     */
    private TextView titleView;
    /**
     * 显示EditText部分(用于编辑)
     */
    private EditText contentEdit;
    /**
     * 下方的直线条
     */
    private View bottomLine = null;
    /**
     * 是否可编辑
     */
    private boolean editable = false;
    /**
     * 右侧的箭头
     */
    private ImageView arrowView;

    public EmsEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for obtainStyledAttributes in applyAttributes.
        this.context = context;
        // 加载布局
        inflate(context, R.layout.layout_ems_edit_text, this);
        // 初始化控件
        initViews();
        // 通过style设置属性
        applyAttributes(attrs);
    }

    /**
     * 根据 xxx.xml的Attributes中的声明(declare-styleable), 获取控件属性
     */
    private void applyAttributes(AttributeSet attrs) {
        // Each value is read by index from StyleableAttrs.EmsEditTextStyle; the finally block
        // recycles the TypedArray even when a step throws.
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.EmsEditTextStyle);
        try {
            // =============================设置右屏幕内距header的宽度
            int padding = a.getDimensionPixelSize(
                    11, 0);
            // A positive value replaces the inner layout's padding with that left padding and zero
            // on the other sides; 0 or an absent value keeps the layout's own padding.
            if (padding > 0) {
                singleEditLayout.setPadding(padding, 0, 0, 0);
            }
            // =============================设置标题text颜色
            int textColor = a.getColor(
                    12,
                    getResources().getColor(R.color.default_gray));
            titleView.setTextColor(textColor);
            // =============================设置标题text大小(单位:SP)
            float textSize = a.getFloat(
                    14, 16f);
            // One-argument setTextSize takes scaled pixels, so 16 means 16 sp.
            titleView.setTextSize(textSize);
            // =============================设置标题内容
            String headerStr = a.getString(
                    15);
            titleView.setText(headerStr);
            // =============================设置标题控件大小
            int emsNum = a.getInteger(
                    13, 0);
            // A positive ems count fixes the title width to that many character widths; otherwise
            // the title gets a top padding instead.
            if (emsNum > 0) {
                titleView.setEms(emsNum);
            } else {
                titleView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.rs_media), 0, 0);
            }

            // =============================设置内容编辑控件
            // =============================设置内容text颜色
            int contentColor = a.getColor(
                    4,
                    getResources().getColor(R.color.default_gray_dark));
            contentEdit.setTextColor(contentColor);
            // =============================设置内容text大小(单位:SP)
            float contentSize = a.getFloat(
                    8, 16f);
            contentEdit.setTextSize(contentSize);
            // =============================设置内容内容
            String contentStr = a.getString(
                    9);
            contentEdit.setText(contentStr);
            // =============================设置内容编辑控件最小行数
            int contentLines = a.getColor(
                    10, 1);
            // Values below 1 or above the EditText's current maximum lines are ignored, so the
            // minimum never passes the maximum.
            if (contentLines >= 1 && contentLines <= contentEdit.getMaxLines()) {
                contentEdit.setMinLines(contentLines);
            }
            // =============================设置提示内容text颜色
            int hintColor = a.getColor(
                    6,
                    getResources().getColor(R.color.default_gray_light));
            contentEdit.setHintTextColor(hintColor);
            // =============================设置提示内容
            String hintStr = a.getString(
                    7);
            contentEdit.setHint(hintStr);
            // ==============================是否显示右侧的文本框箭头
            boolean arrowVisiblity = a.getBoolean(
                    2, false);
            arrowView.setVisibility(arrowVisiblity ? View.VISIBLE
                    : View.GONE);
            // ============================是否显示控件的下方直线
            boolean showLine = a.getBoolean(
                    3, true);
            bottomLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
            // ============================是否可编辑
            editable = a.getBoolean(
                    5, true);
            // Only focusability changes here; setEditable also sets focusable in touch mode.
            contentEdit.setFocusable(editable);
            // =============================设置输入类型
            int inputType = a.getInt(
                    1, -1);
            // -1 is the default for an absent attribute and keeps the input type from the layout.
            if (inputType != -1)
                contentEdit.setInputType(inputType);
        } finally {
            a.recycle();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        singleEditLayout = (RelativeLayout) findViewById(R.id.single_edit_rl);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        arrowView = (ImageView) findViewById(R.id.img_arrow_right);
        bottomLine = findViewById(R.id.bottom_line);

        setTag("");
    }

    /**
     * 获取输入内容控件的内容
     */
    public String getContent() {
        // Surrounding whitespace is removed, so a field of spaces gives an empty string.
        return contentEdit.getText().toString().trim();
    }

    /**
     * 设置右侧箭头显示与否
     */
    public void setArrowVisiblity(boolean swich) {
        arrowView.setVisibility(swich ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置输入框的内容
     */
    public void setContent(String text) {
        // Null is ignored and keeps the current text; pass an empty string to clear it.
        if (text == null) {
            return;
        }
        contentEdit.setText(text);
    }

    /**
     * 设置编辑输入框是否可编辑
     */
    public void setEditable(boolean editable) {
        // Sets both focus flags, so a non-editable field takes focus neither from keys nor from a
        // tap.
        this.editable = editable;
        contentEdit.setFocusable(editable);
        contentEdit.setFocusableInTouchMode(editable);
    }

    /**
     * 设置控件点击监听器
     */
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the EditText and the arrow, not to this layout, so taps on the
        // title don't reach it.
        contentEdit.setOnClickListener(l);
        arrowView.setOnClickListener(l);
    }

    /**
     * 设置输入框的内容
     */
    public void setText(String text) {
        // Same as setContent, but it also logs the text.
        if (text == null) {
            return;
        }
        contentEdit.setText(text);
        Logger.debug("content: " + text);
    }

    /**
     * 设置标题的总长度是多少个字符的宽度
     */
    public void setTitleEms(int num) {
        titleView.setEms(num);
    }

    /**
     * 动态设置标题
     */
    public void setTitleText(String titleText) {
        // Null leaves the title unchanged.
        if (titleText == null) {
            return;
        }
        titleView.setText(titleText);
    }

    /**
     * 动态设置标题
     */
    public void setTitleText(int titleTextId) {
        titleView.setText(titleTextId);
    }
}
