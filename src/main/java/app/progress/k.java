package app.progress;

import android.widget.AutoCompleteTextView;

/**
 * The drop-down end icon's click target: {@link #u()} opens the attached drop-down list, or closes
 * it when it is open.
 */
public class k {
    public final AlphaAnimatedView delegate;

    public k(AlphaAnimatedView delegate) {
        this.delegate = delegate;
    }

    public void u() {
        AutoCompleteTextView dropdown = delegate.dropdown;
        if (dropdown == null) {
            return;
        }
        delegate.animate();
    }
}
