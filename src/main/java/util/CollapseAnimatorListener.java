package util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a collapse animation: the view is hidden and its height goes back to wrap-content, so it
 * can be expanded to its natural size again.
 */
public final class CollapseAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public CollapseAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
