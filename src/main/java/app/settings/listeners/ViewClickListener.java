package app.settings.listeners;

import android.view.View;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The click has no effect.
    }

}
