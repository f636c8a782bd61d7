/*
 * Animator listener that keeps the widget's circular reveal cache only while an animation runs.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;

    public RevealAnimatorListener(CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Also runs after cancel(), because Android calls onAnimationEnd after onAnimationCancel,
        // so the cache is released either way.
        this.revealView.destroyCircularRevealCache();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealView.buildCircularRevealCache();
    }
}
