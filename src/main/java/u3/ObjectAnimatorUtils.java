package u3;

import android.animation.ObjectAnimator;

/**
 * 属性动画创建工具
 */
public class ObjectAnimatorUtils {

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }
}
