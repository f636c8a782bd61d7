/*
 * Animator listener that detaches one cloud ImageView from the shared clouds container in
 * WeatherSkyController when its animation ends. The start, cancel and repeat callbacks only check
 * that their argument is not null.
 */
package app.weather;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the given cloud view from cloudsInitView once its animation ends.
 */
public final class CloudRemovalListener implements Animator.AnimatorListener {
    /**
     * The view to detach. It is set once in the constructor and used by onAnimationEnd.
     */
    public final ImageView cloudView;

    public CloudRemovalListener(ImageView imageView) {
        this.cloudView = imageView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        try {
            // The container is read when the animation ends, not when the listener is built, so
            // the container in place at that moment is the one used.
            ViewGroup viewGroup = WeatherSkyController.cloudsInitView;
            if (viewGroup != null) {
                viewGroup.removeView(cloudView);
            } else {
                // A missing container throws UninitializedPropertyAccessException. The catch below
                // turns it into a printed stack trace instead of a crash.
                Intrinsics.throwUninitializedPropertyAccessException("cloudsInitView");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    /**
     * Removal is left to onAnimationEnd, which Animator also calls after a cancel.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
