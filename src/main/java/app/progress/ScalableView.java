package app.progress;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The clear-text end icon of a text field: the icon view fades and scales in while the field has
 * text and out when it is empty (AlphaProgressListener / ScaleProgressListener kind 0 drive the
 * frames).
 */
public class ScalableView {
    public final View view;
    public boolean shown;

    public ScalableView(View view) {
        this.view = view;
        this.shown = view.getVisibility() == View.VISIBLE;
    }

    /** Shows (visible = true) or hides the icon with a short fade and scale. */
    public void update(boolean visible) {
        if (visible == shown && view.getVisibility() == (visible ? View.VISIBLE : View.GONE)) {
            return;
        }
        shown = visible;
        float from = visible ? 0f : 1f;
        float to = visible ? 1f : 0f;
        ValueAnimator fade = ValueAnimator.ofFloat(from, to);
        fade.setDuration(100);
        fade.addUpdateListener(new AlphaProgressListener(0, this));
        ValueAnimator scale = ValueAnimator.ofFloat(visible ? 0.8f : 1f, visible ? 1f : 0.8f);
        scale.setDuration(150);
        scale.addUpdateListener(new ScaleProgressListener(0, this));
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fade, scale);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!shown) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        set.start();
    }
}
