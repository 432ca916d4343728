package app.resource;

import com.honghai.ehr.R;

/**
 * 自定义控件属性数组（res/values/attrs.xml 中的 declare-styleable）
 */
public final class StyleableAttrs {
    /**
     * 0 文字颜色，1 进度颜色，2 样式，3 背景颜色，4 最大进度，5 尺寸，6 线宽
     */
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
