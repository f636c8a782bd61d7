package app.weather;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;

import runtime.NullChecks;

/**
 * Removes the given cloud view from viewCloudsInit once its animation ends.
 */
public final class CloudRemovalListener implements Animator.AnimatorListener {
    public final ImageView cloudView;

    public CloudRemovalListener(ImageView imageView) {
        this.cloudView = imageView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NullChecks.checkParameter(animator, "animation");
        // Exceptions raised while removing the view are printed and not rethrown, so the end
        // callback itself never fails with one.
        try {
            ViewGroup viewGroup = WeatherSkyController.viewCloudsInit;
            if (viewGroup != null) {
                viewGroup.removeView(cloudView);
            } else {
                NullChecks.throwUninitialized("viewCloudsInit");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // The other callbacks only check that the animator is non-null.
        NullChecks.checkParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        NullChecks.checkParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        NullChecks.checkParameter(animator, "animation");
    }
}
