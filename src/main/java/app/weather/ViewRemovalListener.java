package app.weather;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Removes an animated image from its container once its animation ends, so finished floating
 * images do not pile up.
 */
public final class ViewRemovalListener implements Animator.AnimatorListener {
    public final RelativeLayout container;
    public final ImageView imageView;

    public ViewRemovalListener(RelativeLayout container, ImageView imageView) {
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        container.removeView(imageView);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
