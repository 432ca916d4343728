package u3;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * 动画集合构建器（链式设置时长后启动）
 */
public class AnimatorSetBuilder {
    public final AnimatorSet animatorSet = new AnimatorSet();

    public AnimatorSetBuilder playTogether(Animator... animators) {
        animatorSet.playTogether(animators);
        return this;
    }

    public AnimatorSetBuilder setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public void start() {
        animatorSet.start();
    }
}
