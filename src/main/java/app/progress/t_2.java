package app.progress;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password-toggle end icon's click target: the click handler flips the masking of field
 * {@code f} and calls {@link #q()} so the toggle icon shows the new state.
 */
public class t_2 {
    public final TextInputLayout layout;
    public TextView f;

    public t_2(TextInputLayout layout) {
        this.layout = layout;
        this.f = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
