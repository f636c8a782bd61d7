package util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Writes an animator's Int values to the view's height and lays it out again (kind 0); any other
 * kind writes them to its width.
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public HeightAnimatorListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (kind == 0) {
            params.height = value;
        } else {
            params.width = value;
        }
        view.setLayoutParams(params);
    }
}
