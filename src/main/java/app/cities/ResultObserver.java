/*
 * Provides a LiveData observer that ignores values for kinds 0 to 4. Any other kind casts the
 * value to Boolean and unboxes it, then discards the result.
 */
package app.cities;

import androidx.lifecycle.Observer;

public final class ResultObserver implements Observer {
    public final int kind;

    public ResultObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                // A null value throws NullPointerException on unboxing, and a non-Boolean value
                // throws ClassCastException.
                Boolean value = (Boolean) obj;
                value.booleanValue();
                return;
        }
    }
}
