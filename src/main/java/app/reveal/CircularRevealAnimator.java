/*
 * Builds a circular reveal that plays the widget's reveal-state animation and the platform clip
 * animation together, both ending at the same centre and radius.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimator {
    public static AnimatorSet createRevealAnimator(CircularRevealWidget widget, float centerX, float centerY, float endRadius) {
        // With a single target value, the animator reads the widget's reveal info when it starts
        // and interpolates from there to the end circle.
        ObjectAnimator ofObject = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        if (revealInfo != null) {
            // The clip starts from the current radius; the cast requires the widget to be a View,
            // and centres are truncated, e.g. 12.7 becomes 12.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) centerX, (int) centerY, revealInfo.radius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofObject, createCircularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
