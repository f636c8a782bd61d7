package app.progress;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.ui.ViewAnimationListener;

/**
 * The drop-down end icon of a text field: a tap on the field (or the icon) opens or closes the
 * drop-down list and the icon fades between its open and closed look.
 */
public class AlphaAnimatedView {
    public final View view;
    public final AutoCompleteTextView dropdown;
    public boolean wasPopupShowing;
    public boolean animating;
    public long lastTouchTime = Long.MAX_VALUE;

    public AlphaAnimatedView(View view, AutoCompleteTextView dropdown) {
        this.view = view;
        this.dropdown = dropdown;
    }

    /** The icon is fully opaque while the list is open and half transparent otherwise. */
    public void updateAlpha(boolean popupShowing) {
        if (wasPopupShowing == popupShowing) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(view.getAlpha(), popupShowing ? 1f : 0.5f);
        animator.setDuration(150);
        animator.addUpdateListener(new ViewAnimationListener(1, this));
        animator.start();
    }

    /** Opens the list, or closes it when open; a tap during the running toggle is ignored. */
    public void animate() {
        if (animating) {
            return;
        }
        if (dropdown.isPopupShowing()) {
            dropdown.dismissDropDown();
        } else {
            dropdown.requestFocus();
            dropdown.showDropDown();
        }
        updateAlpha(dropdown.isPopupShowing());
        wasPopupShowing = dropdown.isPopupShowing();
    }
}
