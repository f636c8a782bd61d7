/*
 * Hides a LinearLayout when the animation it listens to ends; the start, repeat and cancel
 * callbacks only check their argument for null.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnEndListener implements Animator.AnimatorListener {
    public HideOnEndListener(LinearLayout linearLayout) {
        this.view = linearLayout;
    }

    public final View view;

    /**
     * Cancel does no work here; Animator still calls onAnimationEnd after a cancel, so the view is
     * hidden in that case too.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // GONE, so the view also stops taking layout space, not just drawing.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
