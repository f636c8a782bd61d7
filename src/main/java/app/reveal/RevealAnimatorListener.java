package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Relays the animator's start and end events to the widget; end also follows a cancel.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final RevealWidget revealView;

    public RevealAnimatorListener(RevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealView.onRevealAnimationEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealView.onRevealAnimationStart();
    }
}
