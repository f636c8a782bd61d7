package app.progress;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon's click target: the attached field {@code e} is cleared by the click
 * handler, which then calls {@link #q()} so the end icon is redrawn for the empty field.
 */
public class f_2 {
    public final TextInputLayout layout;
    public EditText e;

    public f_2(TextInputLayout layout) {
        this.layout = layout;
        this.e = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
