package app.weather;

import android.animation.Animator;

import runtime.NullChecks;

/**
 * Each callback does nothing beyond checking that the animator passed in is non-null.
 */
public final class NoOpAnimatorListener implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        NullChecks.checkParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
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
