/*
 * Ends an expand animation by letting a LinearLayout size itself to its content and then notifying
 * the caller with that view; the other animator callbacks only check their argument for null.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandOnEndListener implements Animator.AnimatorListener {
    public ExpandOnEndListener(LinearLayout linearLayout, Function1<View, Unit> onExpanded) {
        this.view = linearLayout;
        this.onExpanded = onExpanded;
    }

    public final View view;

    public final Function1<View, Unit> onExpanded;

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which replaces whatever fixed height was set
        // so the view grows or shrinks with its content afterwards.
        layoutParams.height = -2;
        view.setLayoutParams(layoutParams);
        // The callback runs after the new layout params are set, so it sees the view already
        // switched to wrap content.
        this.onExpanded.invoke(view);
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
